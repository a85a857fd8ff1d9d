// Stand-in for the Bukkit API (the Minecraft server is not available here).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.damage);
        meta = stack.getItemMeta();
    }

    public Material getType() {
        return type;
    }

    /** A copy, as on a real server: changes show only once set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here; Bukkit clears the item's meta instead.
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public String toString() {
        return type + " " + meta.getDisplayName() + " " + meta.getLore();
    }
}
