// Stand-in for the Bukkit API (the Minecraft server is not available here).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs after delay ticks, then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // The plugin is ignored; Bukkit cancels the task when it is disabled.
        Bukkit.getServer().schedule(this, delay, period);
    }
}
