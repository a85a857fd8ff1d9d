/*
 * A mutable holder for one button in the categories menu: the stack shown, the category key it
 * opens and the inventory slot it occupies.
 */
package me.skript.shards.managers;

import org.bukkit.inventory.ItemStack;

public class Icon {

    private ItemStack itemStack;
    /**
     * Must match a category base name loaded from the categories folder, since the shop menu looks
     * the configuration up by this value.
     */
    private String specifiedShop;
    private int slot;

    public Icon(ItemStack itemStack, String specifiedShop, int slot) {
        this.itemStack = itemStack;
        this.specifiedShop = specifiedShop;
        this.slot = slot;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public String getSpecifiedShop() {
        return specifiedShop;
    }

    public int getSlot() {
        return slot;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public void setSpecifiedShop(String specifiedShop) {
        this.specifiedShop = specifiedShop;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
