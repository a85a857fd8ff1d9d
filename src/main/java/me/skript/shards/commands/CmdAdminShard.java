/*
 * Handles the admin shard command. After a shard.admin check it either reloads the config, shop,
 * lang and category data, or adds to, subtracts from or sets an online player's balance and saves
 * the record. Message texts come from the lang file, with %player% and %amount% filled in. Bad
 * input prints the help list and plays an anvil sound to player senders. Tab completion offers the
 * four subcommand names, and only for the first argument.
 */
package me.skript.shards.commands;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import me.skript.shards.ShardPlugin;
import me.skript.shards.playerdata.PlayerData;
import me.skript.shards.utils.SUtil;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CmdAdminShard implements CommandExecutor, TabCompleter {

    private final ShardPlugin instance;

    public CmdAdminShard(ShardPlugin instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration langFile = instance.getLangFile().getConfiguration();
        // Without shard.admin the sender gets the permission message, and the method returns
        // false, which Bukkit treats as a failed command.
        if(!sender.hasPermission("shard.admin")) {
            sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.Permission.Message")));
            playInvalidSound(sender);
            return false;
        }

        // With no arguments the help list is shown; this branch still ends at the final return
        // true.
        if(args.length == 0) {
            //send help menu
            for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
        }else if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {

            // The files are reloaded before the three category loads run, so any of those steps
            // that reads them gets the reloaded contents.
            instance.reloadConfig();
            instance.getShopFile().reload();
            instance.getLangFile().reload();

            instance.getCategoriesManager().loadFiles();
            instance.getCategoriesManager().loadItems();
            instance.getCategoriesManager().loadIcons();

            // The lang configuration is fetched again here instead of using the langFile local
            // taken before the reload.
            sender.sendMessage(SUtil.fixColor(instance.getLangFile().getConfiguration().getString("Commands.AdminShard.Reload.Message")));
        }else if(args[0].equalsIgnoreCase("give")) {
            // give needs a name and an amount, as in "give <name> 50" with three arguments; fewer
            // shows the help list.
            if(args.length < 3) {for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
                return false;
            }

            Player player = Bukkit.getPlayerExact(args[1]);
            int amountToGive = 0;
            try{
                // Only whole numbers parse; "2.5" or "ten" throw and lead to the help list.
                amountToGive = Integer.parseInt(args[2]);
            }catch (NumberFormatException exception) {for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
                return false;
            }

            // getPlayerExact matches the full name without regard to case and returns null when no
            // online player has it, so the null test covers the offline case.
            if(player == null || !player.isOnline()) {
                sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.OfflinePlayer")));
                playInvalidSound(sender);
                return false;
            }

            PlayerData playerData = instance.getPlayerDataManager().getPlayerData(player);

            // The amount is added to the current balance, e.g. 120 plus 50 gives 170, and the
            // record is saved straight after.
            playerData.setBalance(playerData.getBalance() + amountToGive);
            instance.getPlayerDataManager().savePlayerData(playerData);

            sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.Give.Sender.Message")
                    .replace("%player%", player.getName())
                    .replace("%amount%", String.valueOf(amountToGive))));

            player.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.Give.Player.Message")
                    .replace("%amount%", String.valueOf(amountToGive))));

            // Only the receiving player hears the level-up sound; the XSound lookup result is
            // unwrapped with get().
            player.playSound(player.getLocation(), XSound.matchXSound("LEVEL_UP").get().parseSound(), 1.0f, 1.0f);

        }else if(args[0].equalsIgnoreCase("remove")) {

            if(args.length < 3) {for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
                return false;
            }

            Player player = Bukkit.getPlayerExact(args[1]);
            int amountToRemove = 0;
            try{
                amountToRemove = Integer.parseInt(args[2]);
            }catch (NumberFormatException exception) {for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
                return false;
            }

            if(player == null || !player.isOnline()) {
                sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.OfflinePlayer")));
                playInvalidSound(sender);
                return false;
            }

            PlayerData playerData = instance.getPlayerDataManager().getPlayerData(player);

            // The amount is subtracted with no lower bound: a balance of 30 minus 50 becomes -20.
            // Unlike give, only the sender is told; the target gets no message or sound.
            playerData.setBalance(playerData.getBalance() - amountToRemove);
            instance.getPlayerDataManager().savePlayerData(playerData);

            sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.Remove.Sender.Message")
                    .replace("%player%", player.getName())
                    .replace("%amount%", String.valueOf(amountToRemove))));
        }else if(args[0].equalsIgnoreCase("set")) {

            if(args.length < 3) {for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
                return false;
            }

            Player player = Bukkit.getPlayerExact(args[1]);
            int amountToSet = 0;
            try{
                amountToSet = Integer.parseInt(args[2]);
            }catch (NumberFormatException exception) {for(String s : langFile.getStringList("Commands.AdminShard.InvalidArgs.Message")) sender.sendMessage(SUtil.fixColor(s));
            playInvalidSound(sender);
                return false;
            }

            if(player == null || !player.isOnline()) {
                sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.OfflinePlayer")));
                playInvalidSound(sender);
                return false;
            }

            PlayerData playerData = instance.getPlayerDataManager().getPlayerData(player);

            // The int amount replaces the balance outright, widened to a double, so "set <name>
            // 75" leaves 75.0 whatever was held before.
            playerData.setBalance(amountToSet);
            instance.getPlayerDataManager().savePlayerData(playerData);

            sender.sendMessage(SUtil.fixColor(langFile.getString("Commands.AdminShard.Set.Sender.Message")
                    .replace("%player%", player.getName())
                    .replace("%amount%", String.valueOf(amountToSet))));
        }
        // Every branch that reaches here, including the bare help list and an unmatched
        // subcommand, reports success to Bukkit.
        return true;
    }

    private void playInvalidSound(CommandSender sender) {
            // Console senders get no sound; only a Player has a location to play it at.
            if(sender instanceof Player) ((Player) sender).playSound(((Player) sender).getLocation(), XSound.matchXSound("ANVIL_LAND").get().parseSound(), 1.0f, 1.0f);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = Lists.newArrayList();

        // Later arguments get an empty list, so Bukkit suggests nothing for them.
        if (args.length == 1) {
            list.addAll(Arrays.asList("reload", "give", "set", "remove"));
        }

        return list;
    }
}
