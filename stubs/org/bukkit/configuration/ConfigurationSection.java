// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.*;

/** Serves as FileConfiguration too. */
public class ConfigurationSection {

    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    /**
     * Ignores deep and returns only the top-level keys, unlike Bukkit when deep is true.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map map ? new ConfigurationSection(map) : null;
    }

    public String getString(String path, String def) {
        return Objects.toString(get(path), def);
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? (List<String>) list : new ArrayList<>();
    }
}
