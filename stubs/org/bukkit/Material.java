// Stand-in for the Bukkit API (the Minecraft server is not available here): the materials that the
// plugin's files name, not the game's whole list.
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, DIAMOND, DIAMOND_SWORD, GOLDEN_APPLE;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }
}
