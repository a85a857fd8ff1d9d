/*
 * Handles the player shard command, with execute receiving the sending player. Holders of
 * shard.use open the category menu when they give no arguments, see their balance with "balance",
 * or send shards to another online player with "pay <name> <amount>". A payment is checked against
 * the payer's balance. Both balances are then changed and each record is saved. Tab completion
 * suggests the subcommands first and online player names after.
 */
package me.skript.shards.commands;

import com.google.common.collect.Lists;

import java.util.List;

import me.skript.shards.ShardPlugin;
import me.skript.shards.menus.CategoriesMenu;
import me.skript.shards.playerdata.PlayerData;
import me.skript.shards.utils.PlayerCommand;
import me.skript.shards.utils.SUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CmdShard extends PlayerCommand implements TabCompleter {

    private final ShardPlugin instance;

    public CmdShard(ShardPlugin instance) {
        this.instance = instance;
    }

    @Override
    public void execute(Player player, String[] args) {
        FileConfiguration langFile = instance.getLangFile().getConfiguration();
        if(player.hasPermission("shard.use")) {
            if(args.length == 0) {
                new CategoriesMenu(instance).openCategories(player);
                player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.GUI.Opened.Message")));
            }else if(args.length == 1 && args[0].equalsIgnoreCase("balance")) {
                // The balance is a double, so 120 shows as "120.0" in place of %shards%.
                player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Balance.Message").replace("%shards%", String.valueOf(instance.getPlayerDataManager().getPlayerData(player).getBalance()))));
            }else if(args[0].equalsIgnoreCase("pay")) {
                // The payer's balance is read once here and reused both for the checks and for the
                // new value set below.
                double balance = instance.getPlayerDataManager().getPlayerData(player).getBalance();
                if(args.length < 3) {
                    player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.InvalidArgs.Message")));
                    return;
                }
                Player chosenPlayer = Bukkit.getPlayerExact(args[1]);
                if(chosenPlayer == null || !chosenPlayer.isOnline()) {
                    player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.OfflinePlayer.Message")));
                    return;
                }

                double quotedAmount;
                try{
                    // Decimals are accepted, e.g. "2.5"; parseDouble also accepts "NaN" and
                    // "Infinity", which the finiteness check below turns away.
                    quotedAmount = Double.parseDouble(args[2]);
                }catch (NumberFormatException exception) {
                    player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.InvalidAmount.Message")));
                    return;
                }

                // Rejects NaN, infinities, zero or negative amounts, and payers whose balance is
                // not positive.
                if(!Double.isFinite(quotedAmount) || quotedAmount <= 0 || balance <= 0){
                    player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.InvalidAmount.Message")));
                    return;
                }

                // Paying more than is held is refused: with 40 shards "pay <name> 50" fails, while
                // "pay <name> 40" leaves the payer at 0.0.
                if(quotedAmount > balance) {
                    player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.InvalidAmount.Message")));
                    return;
                }

                // Paying oneself is refused with the offline-player message.
                if(player == chosenPlayer) {
                    player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.OfflinePlayer.Message")));
                    return;
                }


                // Index 0 is the payer and 1 the receiver. The payer's new value comes from the
                // balance read earlier, e.g. a payer with 100 sending 25.5 keeps 74.5 while a
                // receiver with 10 gets 35.5.
                PlayerData[] playerData = {instance.getPlayerDataManager().getPlayerData(player), instance.getPlayerDataManager().getPlayerData(chosenPlayer)};

                playerData[0].setBalance(balance - quotedAmount);
                playerData[1].setBalance(playerData[1].getBalance() + quotedAmount);

                // Both records are saved only after both balances have been set.
                for(PlayerData changedPlayerData : playerData) {
                    instance.getPlayerDataManager().savePlayerData(changedPlayerData);
                }

                player.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.Paid.Giver")
                        .replace("%player%", chosenPlayer.getName())
                        .replace("%shards%", String.valueOf(quotedAmount))));
                // The receiver is sent the Receiver text, with %player% set to the payer's name.
                chosenPlayer.sendMessage(SUtil.fixColor(langFile.getString("Commands.Shard.Pay.Paid.Receiver")
                        .replace("%player%", player.getName())
                        .replace("%shards%", String.valueOf(quotedAmount))));
            }
        }else {
            // Without shard.use the GUI permission message is sent, whatever the arguments.
            player.sendMessage(SUtil.fixColor(instance.getLangFile().getConfiguration().getString("Commands.Shard.GUI.Permission.Message")));
        }
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {

        List<String> list = Lists.newArrayList();

        if(args.length == 1) {
            list.add("pay");
            list.add("balance");
        }else if(args.length == 2) {
            // The second argument lists every online player's name, including the sender's own.
            for(Player player : Bukkit.getOnlinePlayers()) list.add(player.getName());
        }

        return list;
    }
}
