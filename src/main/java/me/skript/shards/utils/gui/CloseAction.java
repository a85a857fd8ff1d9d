/*
 * Callback run when a player closes a GUI, given the close event.
 */
package me.skript.shards.utils.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public interface CloseAction {
    void close(Player player, InventoryCloseEvent event);
}
