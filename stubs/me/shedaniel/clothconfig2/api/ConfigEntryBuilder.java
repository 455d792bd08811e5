// Stand-in for Cloth Config's entries; an entry is its own builder.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {

    public Entry<Integer> startIntSlider(Component label, int value, int min, int max) {
        return new Entry<>(label, value, min, max);
    }

    public Entry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new Entry<>(label, value, null, null);
    }

    public static class Entry<T> {
        public final Component label;
        public final Integer min;
        public final Integer max;
        public T value;
        public T defaultValue;
        private Consumer<T> saveConsumer;

        Entry(Component label, T value, Integer min, Integer max) {
            this.label = label;
            this.value = value;
            this.min = min;
            this.max = max;
        }

        public Entry<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> build() {
            return this;
        }

        @SuppressWarnings("unchecked")
        public void set(String typed) {
            value = (T) (min == null ? (Object) Boolean.parseBoolean(typed) : Integer.valueOf(typed));
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
