// Stand-in for the Bukkit API (the Minecraft server is not available here).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
