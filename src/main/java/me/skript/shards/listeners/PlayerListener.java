/*
 * Keeps player data in memory only while a player is online. Joining creates and then prepares an
 * entry, and quitting saves and then discards it, all through the plugin's player data manager.
 */
package me.skript.shards.listeners;

import me.skript.shards.ShardPlugin;
import me.skript.shards.playerdata.PlayerDataManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private final ShardPlugin instance;

    public PlayerListener(ShardPlugin instance) {
        this.instance = instance;
    }

    @EventHandler
    public void playerJoinEvent(PlayerJoinEvent event) {
        PlayerDataManager playerDataManager = instance.getPlayerDataManager();
        // Creation runs before preparation, so the prepare step works on the entry that was just
        // made.
        playerDataManager.createPlayerData(event.getPlayer());
        playerDataManager.preparePlayerData(event.getPlayer());
    }

    @EventHandler
    public void playerQuit(PlayerQuitEvent event) {
        PlayerDataManager playerDataManager = instance.getPlayerDataManager();
        // The check skips players with no loaded entry. Saving comes before removal because the
        // entry to save is fetched from the same manager it is then removed from.
        if (playerDataManager.hasPlayerData(event.getPlayer())) {
            playerDataManager.savePlayerData(playerDataManager.getPlayerData(event.getPlayer()));
            playerDataManager.removePlayerData(event.getPlayer());
        }
    }
}
