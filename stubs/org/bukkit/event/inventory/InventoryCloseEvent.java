// Stand-in for the Bukkit API (the Minecraft server is not available here); only named by CloseAction.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {
}
