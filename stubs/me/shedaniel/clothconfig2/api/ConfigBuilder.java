// Stand-in for Cloth Config's builder and its screen, whose Save runs each entry's consumer, then the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {

    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Runnable savingRunnable;

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /**
     * Parent and title are ignored here, while Cloth Config keeps both for the screen it builds.
     */
    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.getString(), n -> new ConfigCategory());
    }

    public ConfigScreen build() {
        ConfigScreen screen = new ConfigScreen();
        categories.values().forEach(c -> screen.entries.addAll(c.entries));
        return screen;
    }

    public class ConfigScreen extends Screen {
        public final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

        public void save() {
            entries.forEach(ConfigEntryBuilder.Entry::save);
            savingRunnable.run();
        }
    }
}
