/*
 * Callback run when a player clicks in a GUI, given the click event.
 */
package me.skript.shards.utils.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public interface ClickAction {
    void click(Player player, InventoryClickEvent event);
}
