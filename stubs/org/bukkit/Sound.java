// Stand-in for the Bukkit API (the Minecraft server is not available here): the sounds that the
// plugin's files name, not the game's whole list.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, BLOCK_CHEST_OPEN, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
