/*
 * Builds a chest inventory whose holder is this Gui, which lets GuiListener recognise clicks in it
 * and fetch the ClickAction stored for the clicked slot; setItem records item and action together,
 * and every open shows this same inventory.
 */
package me.skript.shards.utils.gui;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A chest menu whose slots run their ClickAction when clicked; GuiListener hands the clicks on.
 */
public class Gui implements InventoryHolder {

    private final Inventory inventory;
    /**
     * Keyed by slot; setting a slot again replaces its action, and a slot never set or set with
     * null gives null, which GuiListener skips.
     */
    private final Map<Integer, ClickAction> clickActions = Maps.newHashMap();

    public Gui(String title, int size) {
        this.inventory = Bukkit.createInventory(this, size, title);
    }

    public void setItem(int slot, ItemStack itemStack, ClickAction clickAction) {
        inventory.setItem(slot, itemStack);
        clickActions.put(slot, clickAction);
    }

    public void open(Player player) {
        player.openInventory(inventory);
    }

    public ClickAction getClickAction(int slot) {
        return clickActions.get(slot);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
