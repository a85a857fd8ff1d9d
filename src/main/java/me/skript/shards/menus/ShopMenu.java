/*
 * Builds and opens one category's shop inventory and handles purchases from it. The category key
 * selects a configuration loaded by the categories manager. Filler items and one item per
 * Inventory.Items entry go into a Gui, and each item carries its price in an NBT tag. A click on
 * an item checks the balance, deducts the price and saves the player data. It then runs the item's
 * console commands and can send a confirmation message.
 */
package me.skript.shards.menus;

import com.google.common.collect.Lists;

import java.util.List;

import me.skript.shards.ShardPlugin;
import me.skript.shards.playerdata.PlayerData;
import me.skript.shards.utils.SUtil;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;
import me.skript.shards.utils.gui.Gui;

import nbtapi.NBTItem;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopMenu {
    private final ShardPlugin instance;

    public ShopMenu(ShardPlugin instance) {
        this.instance = instance;
    }

    public void openMenu(Player player, String specifiedCategory) {

        // Precondition: the key must be a base name loaded by the categories manager, otherwise
        // this lookup returns null.
        YamlConfiguration yamlConfiguration = instance.getCategoriesManager().getYamlConfigurationMap().get(specifiedCategory);

        Gui gui = new Gui(SUtil.fixColor(yamlConfiguration.getString("Inventory.Title")), yamlConfiguration.getInt("Inventory.Size"));

        // A click on a filler plays a sound and is denied and cancelled, so the filler items stay
        // in place.
        for (int i = 0; i < yamlConfiguration.getIntegerList("Inventory.FillerItem.Slots").size(); i++) {
            gui.setItem(yamlConfiguration.getIntegerList("Inventory.FillerItem.Slots").get(i), new ItemStack(getFillerItem(yamlConfiguration)), (clicker, event) -> {
                clicker.playSound(clicker.getLocation(), XSound.matchXSound(yamlConfiguration.getString("Inventory.FillerItem.ClickSound")).get().parseSound(), 1.0f, 1f);
                event.setResult(Event.Result.DENY);
                event.setCancelled(true);
            });
        }

        // Fetched once when the menu opens, and every purchase handler below reads and changes
        // this same object.
        PlayerData playerData = instance.getPlayerDataManager().getPlayerData(player);

        for (String item : yamlConfiguration.getConfigurationSection("Inventory.Items").getKeys(false)) {
            ItemStack i = new ItemStack(XMaterial.matchXMaterial(yamlConfiguration.getString("Inventory.Items." + item + ".Material")).get().parseMaterial(), 1, (short) yamlConfiguration.getInt("Inventory.Items." + item + ".Data"));
            ItemMeta im = i.getItemMeta();
            im.setDisplayName(SUtil.fixColor(yamlConfiguration.getString("Inventory.Items." + item + ".Name")));
            List<String> lr = Lists.newArrayList();
            for (String s : yamlConfiguration.getStringList("Inventory.Items." + item + ".Lore")) {
                // The balance shown in the lore is filled in when the menu opens and is not
                // refreshed after a purchase made inside it.
                lr.add(SUtil.fixColor(s).replace("%player_shards%", String.valueOf(playerData.getBalance())));
            }
            im.setLore(lr);
            i.setItemMeta(im);
            NBTItem nbtItem = new NBTItem(i);
            nbtItem.setInteger("shopPrice", yamlConfiguration.getInt("Inventory.Items." + item + ".Price"));
            // The handler reads the price back from the NBT tag on the stack returned by getItem,
            // not from the configuration.
            gui.setItem(yamlConfiguration.getInt("Inventory.Items." + item + ".Slot"), nbtItem.getItem(), (clicker, event) -> {
                int cost = nbtItem.getInteger("shopPrice");
                // Compared and paid on the balance as it is, so any fraction is kept.
                double playerBalance = playerData.getBalance();
                // Example: a cost of 50 against a balance of 49.5 is refused, while a cost of 50
                // against a balance of 80 leaves 30.
                if (cost > playerBalance) {
                    clicker.sendMessage(SUtil.fixColor(instance.getLangFile().getConfiguration().getString("Commands.Shard.GUI.Purchase.NotEnoughBalance.Message")));
                    clicker.playSound(clicker.getLocation(), XSound.matchXSound("ANVIL_LAND").get().parseSound(), 1.0f, 1f);
                    return;
                }
                playerData.setBalance(playerBalance - cost);
                // The deduction is saved before any reward command runs.
                instance.getPlayerDataManager().savePlayerData(playerData);
                // Commands are looked up in the manager's map at click time, so a reload between
                // opening and clicking changes which commands run. %player% becomes the clicker's
                // name, and each line runs as the console.
                for (String commandLine : instance.getCategoriesManager().getYamlConfigurationMap().get(specifiedCategory).getStringList("Inventory.Items." + item + ".Commands")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandLine.replace("%player%", clicker.getName()));
                }
                // Message is a boolean switch. In the message, %item% becomes the item's display
                // name and %shards% the integer cost.
                if (yamlConfiguration.getBoolean("Inventory.Items." + item + ".Message")) {
                    clicker.sendMessage(SUtil.fixColor(instance.getLangFile().getConfiguration().getString("Commands.Shard.GUI.Purchase.Bought.Message").replace("%item%", SUtil.getNameOfItemStack(i)).replace("%shards%", String.valueOf(cost))));
                }
            });
        }


        player.playSound(player.getLocation(), XSound.matchXSound(yamlConfiguration.getString("Inventory.OpenSound")).get().parseSound(), 1.0f, 1f);
        gui.open(player);
    }

    /**
     * Builds a new stack on each call from the category's FillerItem Material and Data keys, with
     * an amount of 1.
     */
    public ItemStack getFillerItem(YamlConfiguration yamlConfiguration) {
        return new ItemStack(XMaterial.matchXMaterial(yamlConfiguration.getString("Inventory.FillerItem.Material")).get().parseMaterial(), 1, (short) yamlConfiguration.getInt("Inventory.FillerItem.Data"));
    }
}
