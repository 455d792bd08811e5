/*
 * Plays the trainer through the stub client: the config file is written before Main.load starts
 * the mod, then each test types a player's commands and checks the shared session, chat, sounds,
 * HUD and config. An h press runs a tick and a frame, a wait runs a tick and a frame per 50 ms
 * step, and every other command runs only a frame. The session, config and client state are
 * static, so reset ends any running session and reloads the config before each test.
 */
package dev.minofen.hotbartrainer;

import static dev.minofen.hotbartrainer.TrainerSession.Phase.*;
import static net.minecraft.ChatFormatting.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// drives the mod through the stand-in client, as a player would
class HotbarTrainerTest {

    static final Path FILE = Path.of("config/hotbartrainer.json");
    static final TrainerSession S = HotbarTrainerClient.SESSION;
    // slot 1 is held, so each prompt is for slot 2
    static final String CONFIG = "{\"baseDelayMs\": 5, \"jitterMs\": 0, \"minSlot\": 0, \"maxSlot\": 2}";
    /**
     * The config as read at startup; later resets reload over it.
     */
    static TrainerConfig loaded;
    /**
     * Reloaded before each test; tests change its fields mid-run and the mod follows them.
     */
    TrainerConfig c;

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, CONFIG);
        // The file must exist before load, since the mod reads and clamps it during
        // initialisation.
        Main.load();
        loaded = TrainerConfig.INSTANCE;
    }

    @BeforeEach
    void reset() throws Exception {
        // Undo a multiplayer flag left by a test and hold slot 1 again before stopping.
        run("singleplayer", "1");
        if (S.phase != INACTIVE) run("h");
        Files.writeString(FILE, CONFIG);
        TrainerConfig.load();
        c = TrainerConfig.INSTANCE;
    }

    static void run(String... commands) throws Exception {
        for (String command : commands) Main.run(command.split(" "));
    }

    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    void loadReadsClampedConfigAndRegistersKeyTickAndHud() throws Exception {
        // The file's 5 ms delay and slot 0 come back as the lower limits, 100 and 1.
        assertEquals(List.of(100, 1), List.of(loaded.baseDelayMs, loaded.minSlot));
        var key = HotbarTrainerClient.toggleKey;
        assertEquals("72 hotbartrainer:trainer", key.key + " " + key.category.id());
        var lang = Main.json("/assets/hotbartrainer/lang/en_us.json");
        assertTrue(lang.has(key.name) && lang.has("key.category.hotbartrainer.trainer"));
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals("[hotbartrainer:hud]", HudElementRegistry.ELEMENTS.keySet().toString());
    }

    @Test
    void keyStartsAndStopsWithASummaryOnlyWhenScored() throws Exception {
        var chat = Main.MC.player.chat;
        int lines = chat.size();
        // Starting and then stopping adds one line, so an unscored stop sends no summary.
        run("h", "h");
        assertEquals(lines + 1, chat.size());
        run("h");
        assertEquals(GREEN, last(chat).color());
        run("wait 150", "2", "h");
        assertEquals(List.of(AQUA, INACTIVE), List.of(last(chat).color(), S.phase));
    }

    @Test
    void refusesOutsideSingleplayerAndStopsOnLeavingIt() throws Exception {
        run("multiplayer", "h");
        assertEquals(List.of(RED, INACTIVE), List.of(last(Main.MC.player.chat).color(), S.phase));
        // The multiplayer command runs a frame but no tick, and the session is over after it.
        run("singleplayer", "h", "multiplayer");
        assertEquals(INACTIVE, S.phase);
    }

    @Test
    void promptsAnotherSlotAfterTheDelayWithADing() throws Exception {
        run("h", "wait 50");
        assertEquals(WAITING, S.phase);
        // At 150 ms the 100 ms delay has passed; target 1 is the zero-based index of slot 2.
        run("wait 100");
        assertEquals(List.of(PROMPT, 1, 1.5f),
                List.of(S.phase, S.targetSlot, last(Main.MC.getSoundManager().played).pitch()));
    }

    @Test
    void avoidRepeatNeverPromptsTheLastTargetAgain() throws Exception {
        c.minSlot = 2;
        c.maxSlot = 3;
        // With slots 2-3 and slot 1 held, only avoid-repeat narrows the choice: a first target of
        // index 1 forces index 2.
        run("h", "wait 150");
        int first = S.targetSlot;
        run(String.valueOf(first + 1), "1", "wait 150");
        assertNotEquals(first, S.targetSlot);
    }

    @Test
    void scoresMissesAndHitsWithFadingFeedbackColouredBySpeed() throws Exception {
        // Slot 3 is wrong while slot 2 is asked, which resets the streak.
        run("h", "wait 150", "3");
        assertEquals(List.of(1, 0, "wrong!", 0.5f),
                List.of(S.misses, S.streak, S.feedback, last(Main.MC.getSoundManager().played).pitch()));
        c.countWrongAsMiss = false;
        run("4", "2");
        assertEquals(List.of(1, 1, 1, S.lastMs + "ms", 0xFFD700),
                List.of(S.misses, S.hits, S.streak, S.feedback, S.feedbackColor));
        run("wait 750");
        assertEquals("", S.feedback);
        run("1"); // the next target, long after its prompt
        assertEquals(0xFF5555, S.feedbackColor);
    }

    @Test
    void hudShowsTargetFeedbackAndStatsOnlyInASession() throws Exception {
        run("h", "wait 150", "3");
        // The target is centred at 160, the feedback sits 28 px lower, and the stats are at bottom
        // left; with only a miss, the average is 0 ms and best is a dash.
        assertEquals(List.of(new Text("2", 160, 76, -1), new Text("wrong!", 160, 104, 0xFFFF5555),
                new Text("Trainer  hits 0  miss 1  avg 0ms  best -  streak 0", 4, 192, -1)), Main.hud);
        c.showStatsHud = false;
        run("wait 50");
        assertEquals(2, Main.hud.size());
        run("h");
        assertEquals(List.of(), Main.hud);
    }

    @Test
    void anEmptyConfigFileGivesTheDefaults() throws Exception {
        Files.writeString(FILE, "");
        TrainerConfig.load();
        assertEquals(800, TrainerConfig.INSTANCE.baseDelayMs);
    }

    @Test
    void configScreenListsTheOptionsAndSaveAppliesThemAndWritesThemClamped() throws Exception {
        run("config");
        assertEquals("[800 100-3000, 400 0-2000, 1 1-9, 9 1-9, true, true, true, true]", Main.screen.entries.stream()
                .map(e -> e.defaultValue + (e.min == null ? "" : " " + e.min + "-" + e.max)).toList().toString());
        run("set 1 300", "set 3 6", "set 8 false", "save");
        assertEquals(List.of(300, false), List.of(c.baseDelayMs, c.showStatsHud));
        // Only the lowest slot was set to 6, yet the file must show maxSlot 6.
        assertTrue(Files.readString(FILE).contains("\"maxSlot\": 6"));
    }
}
