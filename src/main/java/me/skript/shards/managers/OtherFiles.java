/*
 * Writes the names of the running server's Material and Sound enum constants into the plugin's
 * data folder as materials.txt and sounds.txt. Each file starts with a header line followed by one
 * name per line.
 */
package me.skript.shards.managers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.skript.shards.ShardPlugin;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;

public class OtherFiles {

    public static void generateFiles() {
        List<String> materials = new ArrayList<>();
        Arrays.stream(Material.values()).forEach(m -> materials.add(m.name()));
        generateFile("materials.txt", materials);
        List<String> sounds = new ArrayList<>();
        Arrays.stream(Sound.values()).forEach(m -> sounds.add(m.name()));
        generateFile("sounds.txt", sounds);
    }

    private static void generateFile(String fileName, List<String> lines) {
        File f = new File(ShardPlugin.getInstance().getDataFolder(), fileName);
        try {
            // The old file is deleted and recreated, so each run replaces the content instead of
            // appending to it.
            if (f.exists())
                f.delete();
            f.createNewFile();
            f.setWritable(true);
            FileWriter fileWriter = new FileWriter(f);
            // The header is the server version followed by the capitalised base name; for example,
            // materials.txt gets the header Materials.
            fileWriter.write(Bukkit.getVersion() + " " + StringUtils.capitalize(fileName.replace(".txt", "")) + "\n");
            for (String m : lines)
                fileWriter.write(m + "\n");
            fileWriter.close();
        } catch (IOException e) {
            // A failure is only logged with the file name, and because the exception is caught
            // here, generateFiles still goes on to the other file.
            ShardPlugin.getInstance().getLogger().info("Failed to generate file " + fileName);
        }
    }
}
