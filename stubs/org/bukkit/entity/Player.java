// Stand-in for the Bukkit API (the Minecraft server is not available here): a player, who prints
// what they are sent, hear and see.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity {
    private final String name;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private boolean online;
    private boolean op;
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Derived from the name, as an offline-mode server does. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** A permission set for the player wins; else an op has every permission, others those whose plugin.yml default is true. */
    public boolean hasPermission(String name) {
        Boolean set = permissions.get(name);
        return set != null ? set : op || Bukkit.getServer().isDefaultPermission(name);
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Location, volume and pitch are ignored here.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + "] hears " + sound);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + "] sees menu " + inventory.getTitle() + " of " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
        }
    }

    /** Clicks a slot of the open menu, as the console's NAME click SLOT line does. */
    public void click(int slot) {
        if (openInventory == null) {
            System.out.println("[" + name + "] has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(this, openInventory, slot);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) System.out.println("[" + name + "] click denied");
    }
}
