// Stand-in for the Bukkit API (the Minecraft server is not available here): YAML files, parsed and
// written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** An absent or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            return loadConfiguration(reader);
        } catch (IOException exception) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        // Malformed YAML throws here; Bukkit instead logs it and returns an empty configuration.
        Object data = new Yaml().load(reader);
        if (data instanceof Map) configuration.map.putAll(withStringKeys((Map<?, ?>) data));
        return configuration;
    }

    // Keys such as 1: are read by SnakeYAML as numbers; paths name them as text.
    private static Map<String, Object> withStringKeys(Map<?, ?> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        data.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value));
        return map;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(map, writer);
        }
    }
}
