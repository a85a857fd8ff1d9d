/*
 * Binds one NAME.yml path in the given folder: when that file is absent the constructor asks the
 * plugin to save its bundled resource of that name, then loads the file, and reload reads it from
 * disk again.
 */
package me.skript.shards.utils;

import java.io.File;

import me.skript.shards.ShardPlugin;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * NAME.yml in the given folder, copied from the plugin's resources when absent.
 */
public class FileManager {

    private final File file;
    private FileConfiguration configuration;

    public FileManager(ShardPlugin instance, String name, String folder) {
        this.file = new File(folder, name + ".yml");
        if (!file.exists()) instance.saveResource(name + ".yml", false);
        reload();
    }

    public FileConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Each reload builds a new configuration object, so one taken earlier from getConfiguration
     * keeps the old values.
     */
    public void reload() {
        configuration = YamlConfiguration.loadConfiguration(file);
    }
}
