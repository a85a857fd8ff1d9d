// Stand-in for the Bukkit API (the Minecraft server is not available here).
package org.bukkit.command;

public abstract class Command {
}
