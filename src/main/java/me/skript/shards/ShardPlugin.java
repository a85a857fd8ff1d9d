/*
 * Sets up the plugin when the server enables it. It records the static instance, prepares the
 * config and data files, and builds the player-data and categories managers. It then binds the
 * Shard and AShard commands and registers the GUI and player listeners. The managers and files are
 * kept in fields and handed out through getters, which the command classes and ShardAPI use. Those
 * fields stay null until onEnable has run.
 */
package me.skript.shards;

import me.skript.shards.commands.CmdAdminShard;
import me.skript.shards.commands.CmdShard;
import me.skript.shards.dependencies.PlaceholderAPI;
import me.skript.shards.listeners.PlayerListener;
import me.skript.shards.managers.CategoriesManager;
import me.skript.shards.managers.OtherFiles;
import me.skript.shards.playerdata.PlayerDataManager;
import me.skript.shards.utils.FileManager;
import me.skript.shards.utils.gui.GuiListener;

import org.bukkit.plugin.java.JavaPlugin;

public class ShardPlugin extends JavaPlugin {

    /**
     * Set in onEnable; getInstance returns null before that.
     */
    private static ShardPlugin instance;
    private FileManager shopFile;
    private FileManager langFile;
    private PlayerDataManager playerDataManager;
    private CategoriesManager categoriesManager;
    public static ShardPlugin getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Assigned before anything else, so getInstance already returns this plugin while the rest
        // of enabling runs.
        instance = this;
        this.saveDefaultConfig();
        OtherFiles.generateFiles();
        this.playerDataManager = new PlayerDataManager(this);
        this.shopFile = new FileManager(this, "shop", getDataFolder().getAbsolutePath());
        this.langFile = new FileManager(this, "lang", getDataFolder().getAbsolutePath());
        this.categoriesManager = new CategoriesManager(this);

        this.getCommand("Shard").setExecutor(new CmdShard(this));
        this.getCommand("Shard").setTabCompleter(new CmdShard(this));

        this.getCommand("AShard").setExecutor(new CmdAdminShard(this));
        this.getCommand("AShard").setTabCompleter(new CmdAdminShard(this));

        this.getServer().getPluginManager().registerEvents(new GuiListener(), this);
        this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        // The placeholder hook is registered only when PlaceholderAPI is enabled, so the plugin
        // still starts without it.
        if(this.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) new PlaceholderAPI().register();
    }

    public FileManager getShopFile() {
        return shopFile;
    }

    public FileManager getLangFile() {
        return langFile;
    }

    public PlayerDataManager getPlayerDataManager() {
        return playerDataManager;
    }

    public CategoriesManager getCategoriesManager() {
        return categoriesManager;
    }
}
