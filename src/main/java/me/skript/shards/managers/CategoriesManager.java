/*
 * Turns the category files and the main shop file into in-memory items and icons. Each YAML file
 * under the categories folder becomes a configuration keyed by its base name. Each Inventory.Items
 * entry in those files becomes an item stack mapped to its price. Each entry under
 * Inventory.Categories in the shop file becomes an Icon naming a category key and a slot. The
 * constructor runs the loaders in order, because item loading iterates the configuration map that
 * file loading fills.
 */
package me.skript.shards.managers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import me.skript.shards.ShardPlugin;
import me.skript.shards.utils.SUtil;
import com.cryptomorin.xseries.XMaterial;

import nbtapi.NBTItem;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CategoriesManager {

    private final ShardPlugin instance;
    /**
     * Maps each category base name to its parsed file; an Icon's category string and the shop menu
     * both look configurations up by this key.
     */
    private final Map<String, YamlConfiguration> yamlConfigurationMap = Maps.newHashMap();
    /**
     * Maps each built item stack to its configured price, with one entry per item across all
     * category files.
     */
    private final Map<ItemStack, Integer> itemStackIntegerMap = Maps.newHashMap();
    /**
     * Holds icons in the order their keys appear in the shop file's Inventory.Categories section.
     */
    private final List<Icon> iconList = Lists.newLinkedList();

    public CategoriesManager(ShardPlugin instance) {
        this.instance = instance;
        loadFiles();
        loadItems();
        loadIcons();
    }

    public void loadFiles() {
        getYamlConfigurationMap().clear();
        File directory = new File(instance.getDataFolder().getAbsoluteFile() + "/categories/");
        // When the folder is missing, the bundled example file is copied out, so the first load
        // finds at least one category.
        if (!directory.exists()) {
            instance.saveResource("categories/example.yml", false);
        }
        try {
            // The walk also descends into subfolders, so two files with the same base name
            // anywhere below the folder share one key, and the later one visited replaces the
            // earlier.
            try (Stream<Path> paths = Files.walk(Paths.get(instance.getDataFolder().getAbsolutePath() + "/categories/"))) {
                paths
                        .filter(Files::isRegularFile)
                        .forEach(file -> {
                            String plain = file.getFileName().toString();
                            // Only the last extension is removed: weapons.yml gives weapons,
                            // a.b.yml gives a.b, and a name with no dot is kept whole.
                            if (plain.contains(".")) {
                                plain = plain.substring(0, plain.lastIndexOf('.'));
                            }
                            getYamlConfigurationMap().put(plain, YamlConfiguration.loadConfiguration(file.toFile()));
                            instance.getLogger().info(SUtil.fixColor("&cLoaded &e&l" + file.getFileName().toString() + " &csuccessfully"));
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadItems() {
        itemStackIntegerMap.clear();
        getYamlConfigurationMap().forEach((category, yamlConfiguration) -> {
            // Each category file needs an Inventory.Items section, since getConfigurationSection
            // returns null when the path is absent.
            for (String item : yamlConfiguration.getConfigurationSection("Inventory.Items").getKeys(false)) {
                // Optional.get throws when the material name matches nothing. The Data value is
                // narrowed to a short and passed as the stack's damage value, and the amount is
                // always 1.
                ItemStack i = new ItemStack(XMaterial.matchXMaterial(yamlConfiguration.getString("Inventory.Items." + item + ".Material")).get().parseMaterial(), 1, (short) yamlConfiguration.getInt("Inventory.Items." + item + ".Data"));
                ItemMeta im = i.getItemMeta();
                im.setDisplayName(SUtil.fixColor(yamlConfiguration.getString("Inventory.Items." + item + ".Name")));
                List<String> lr = Lists.newArrayList();
                for (String s : yamlConfiguration.getStringList("Inventory.Items." + item + ".Lore")) {
                    lr.add(SUtil.fixColor(s));
                }
                im.setLore(lr);
                i.setItemMeta(im);
                NBTItem nbtItem = new NBTItem(i);
                nbtItem.setInteger("shopPrice", yamlConfiguration.getInt("Inventory.Items." + item + ".Price"));
                itemStackIntegerMap.put(i, yamlConfiguration.getInt("Inventory.Items." + item + ".Price"));
            }
        });
    }

    public void loadIcons() {
        FileConfiguration shopFile = instance.getShopFile().getConfiguration();
        // The list is cleared first, so calling this again replaces the icons instead of adding
        // duplicates.
        iconList.clear();
        for (String category : shopFile.getConfigurationSection("Inventory.Categories").getKeys(false)) {
            ItemStack itemStack = new ItemStack(XMaterial.matchXMaterial(shopFile.getString("Inventory.Categories." + category + ".Material")).get().parseMaterial(), 1, (short) shopFile.getInt("Inventory.Categories." + category + ".Data"));
            ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName(SUtil.fixColor(shopFile.getString("Inventory.Categories." + category + ".Name")));
            List<String> stringList = Lists.newArrayList();
            for (String str : shopFile.getStringList("Inventory.Categories." + category + ".Lore")) {
                stringList.add(SUtil.fixColor(str));
            }
            itemMeta.setLore(stringList);
            itemStack.setItemMeta(itemMeta);
            // The Category string must equal a base name produced by loadFiles, because the shop
            // menu uses it as a key into that map.
            iconList.add(new Icon(itemStack, shopFile.getString("Inventory.Categories." + category + ".Category"), shopFile.getInt("Inventory.Categories." + category + ".Slot")));
        }
    }

    public ShardPlugin getInstance() {
        return instance;
    }

    public Map<String, YamlConfiguration> getYamlConfigurationMap() {
        return yamlConfigurationMap;
    }

    public Map<ItemStack, Integer> getItemStackIntegerMap() {
        return itemStackIntegerMap;
    }

    public List<Icon> getIconList() {
        return iconList;
    }
}
