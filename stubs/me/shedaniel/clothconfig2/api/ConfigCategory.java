// Stand-in for a Cloth Config category.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {

    final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    public ConfigCategory addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
        return this;
    }
}
