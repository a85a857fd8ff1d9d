/*
 * Gives other code one entry point for reading and setting a player's shard balance and for
 * opening the category and shop menus. Every call reaches the running plugin through
 * ShardPlugin.getInstance(), so it works only after that plugin has been enabled.
 */
package me.skript.shards;

import me.skript.shards.menus.CategoriesMenu;
import me.skript.shards.menus.ShopMenu;

import org.bukkit.entity.Player;

public class ShardAPI {

    private static ShardAPI instance;

    /**
     * The instance is created on first call and reused after.
     */
    public static ShardAPI getInstance() {
        return instance == null ? instance = new ShardAPI() : instance;
    }

    public double getShards(Player player) {
        return ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(player).getBalance();
    }

    /**
     * The new value is set on the player's PlayerData, and that same record is then passed to
     * savePlayerData.
     */
    public void setShards(Player player, double newBalance) {
        //set new balance
        ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(player).setBalance(newBalance);
        //save data
        ShardPlugin.getInstance().getPlayerDataManager().savePlayerData(ShardPlugin.getInstance().getPlayerDataManager().getPlayerData(player));
    }

    public void openCategories(Player player){
        new CategoriesMenu(ShardPlugin.getInstance()).openCategories(player);
    }

    public void openShop(Player player, String shop){
        // A ".yml" suffix is stripped first, so "weapons.yml" and "weapons" open the same shop.
        new ShopMenu(ShardPlugin.getInstance()).openMenu(player, shop.replace(".yml", ""));
    }

}
