/*
 * Builds the Mod Menu settings screen with Cloth Config to edit the shared TrainerConfig instance.
 * Each entry starts from the current field value and writes back through its save consumer. The
 * saving runnable then clamps the values and writes the file.
 */
package dev.minofen.hotbartrainer;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Reads TrainerConfig.INSTANCE each time a screen is built, so the entries show the values
        // from the latest load.
        return parent -> {
            TrainerConfig c = TrainerConfig.INSTANCE;
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.literal("Hotbar Trainer"))
                    .setSavingRunnable(TrainerConfig::save);
            ConfigEntryBuilder e = builder.entryBuilder();
            ConfigCategory cat = builder.getOrCreateCategory(Component.literal("Training"));

            // The 100 floor matches the lower limit that clamp enforces, and the defaults mirror
            // the field initializers in TrainerConfig.
            cat.addEntry(e.startIntSlider(Component.literal("Speed: base delay between prompts (ms)"),
                            c.baseDelayMs, 100, 3000).setDefaultValue(800)
                    .setSaveConsumer(v -> c.baseDelayMs = v).build());
            cat.addEntry(e.startIntSlider(Component.literal("Unpredictability: random +/- jitter (ms)"),
                            c.jitterMs, 0, 2000).setDefaultValue(400)
                    .setSaveConsumer(v -> c.jitterMs = v).build());
            // The two slot sliders are independent, so the screen can save a lowest slot above the
            // highest. Save then raises maxSlot to minSlot: lowest 7 and highest 3 become 7 and 7.
            cat.addEntry(e.startIntSlider(Component.literal("Lowest hotbar slot"),
                            c.minSlot, 1, 9).setDefaultValue(1)
                    .setSaveConsumer(v -> c.minSlot = v).build());
            cat.addEntry(e.startIntSlider(Component.literal("Highest hotbar slot"),
                            c.maxSlot, 1, 9).setDefaultValue(9)
                    .setSaveConsumer(v -> c.maxSlot = v).build());
            cat.addEntry(e.startBooleanToggle(Component.literal("Never repeat the same slot twice"),
                            c.avoidRepeat).setDefaultValue(true)
                    .setSaveConsumer(v -> c.avoidRepeat = v).build());
            // When this is off, picking a wrong slot during a prompt is ignored rather than
            // costing a miss and the streak.
            cat.addEntry(e.startBooleanToggle(Component.literal("Wrong slot counts as a miss"),
                            c.countWrongAsMiss).setDefaultValue(true)
                    .setSaveConsumer(v -> c.countWrongAsMiss = v).build());
            cat.addEntry(e.startBooleanToggle(Component.literal("Sound cues"),
                            c.playSound).setDefaultValue(true)
                    .setSaveConsumer(v -> c.playSound = v).build());
            cat.addEntry(e.startBooleanToggle(Component.literal("Show stats HUD"),
                            c.showStatsHud).setDefaultValue(true)
                    .setSaveConsumer(v -> c.showStatsHud = v).build());
            return builder.build();
        };
    }
}
