/*
 * Saves player data for every online player whose data the manager currently holds, one player at
 * a time, whenever the scheduler runs this task.
 */
package me.skript.shards.playerdata;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDataTask extends BukkitRunnable {
    private final PlayerDataManager playerDataManager;

    public PlayerDataTask(PlayerDataManager playerDataManager) {
        this.playerDataManager = playerDataManager;
    }

    @Override
    public void run() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // Players the manager holds no data for are skipped, so no empty record gets saved for
            // them.
            if (!playerDataManager.hasPlayerData(p)) continue;
        playerDataManager.savePlayerData(playerDataManager.getPlayerData(p));
        }
    }
}
