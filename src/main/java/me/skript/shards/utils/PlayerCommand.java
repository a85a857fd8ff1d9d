package me.skript.shards.utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command only a player may run: execute gets the Player, any other sender is refused.
 */
public abstract class PlayerCommand implements CommandExecutor {

    public abstract void execute(Player player, String[] args);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            // Returning true in both cases keeps Bukkit from also sending the command's usage
            // message.
            return true;
        }
        execute((Player) sender, args);
        return true;
    }
}
