/*
 * Static helpers that turn '&' colour codes into Bukkit chat colours and pick a readable name for
 * an item.
 */
package me.skript.shards.utils;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public class SUtil {
    public static String fixColor(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static String getNameOfItemStack(ItemStack item) {
        // When the item has no custom display name, its material enum name, such as DIAMOND_SWORD,
        // is returned instead.
        if (item.getItemMeta().getDisplayName() == null) {
            return item.getType().toString();
        }
        return item.getItemMeta().getDisplayName();
    }
}
