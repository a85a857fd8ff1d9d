/*
 * Registers a PlaceholderAPI expansion under the identifier "shards". It answers one placeholder,
 * player_shards, with the requesting player's balance taken from the plugin's player data.
 */
package me.skript.shards.dependencies;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.skript.shards.ShardPlugin;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PlaceholderAPI extends PlaceholderExpansion {

    @NotNull
    @Override
    public String getIdentifier() {
        return "shards";
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "Author#0000";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {

        // With the identifier shards, this branch serves %shards_player_shards%, and the name
        // comparison ignores case.
        if (params.equalsIgnoreCase("player_shards")) {
            return String.valueOf(ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(player).getBalance());
        }
        // Returning null tells PlaceholderAPI that this expansion does not handle the requested
        // name.
        return null;
    }
}
