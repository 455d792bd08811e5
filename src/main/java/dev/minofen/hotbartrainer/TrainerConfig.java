/*
 * Holds the trainer's tunable settings as one static instance, stored as pretty-printed JSON in
 * the loader's config directory. load replaces the instance from the file and save writes it back,
 * and both run clamp to keep the values in range.
 */
package dev.minofen.hotbartrainer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class TrainerConfig {

    public int baseDelayMs = 800;      // typical gap between prompts
    public int jitterMs = 400;         // +/- randomness on top
    public int minSlot = 1;            // slots presented as 1-9
    public int maxSlot = 9;
    public boolean avoidRepeat = true; // never prompt the same target slot twice in a row
    public boolean playSound = true;
    public boolean showStatsHud = true;
    public boolean countWrongAsMiss = true;

    public static TrainerConfig INSTANCE = new TrainerConfig();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("hotbartrainer.json");
    }

    /**
     * A missing file keeps the defaults. Any read or parse error is swallowed, which leaves the
     * previous instance in place.
     */
    public static void load() {
        try {
            if (Files.exists(path())) {
                INSTANCE = GSON.fromJson(Files.readString(path()), TrainerConfig.class);
            }
        } catch (Exception ignored) {
        }
        // Covers a null result from the parser, as for an empty file.
        if (INSTANCE == null) INSTANCE = new TrainerConfig();
        INSTANCE.clamp();
    }

    public static void save() {
        try {
            INSTANCE.clamp();
            Files.writeString(path(), GSON.toJson(INSTANCE));
        } catch (Exception ignored) {
        }
    }

    public void clamp() {
        baseDelayMs = Math.max(100, baseDelayMs);
        jitterMs = Math.max(0, jitterMs);
        minSlot = Math.min(9, Math.max(1, minSlot));
        // Runs after minSlot is fixed, so maxSlot never ends up below it: min 5 and max 2 give max
        // 5.
        maxSlot = Math.min(9, Math.max(minSlot, maxSlot));
    }
}
