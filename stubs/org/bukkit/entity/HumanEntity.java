// Stand-in for the Bukkit API (the Minecraft server is not available here).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {
}
