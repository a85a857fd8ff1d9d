package me.skript.shards.playerdata;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import me.skript.shards.ShardPlugin;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the data of online players; each player's balance is stored in playerdata/UUID.yml in the
 * data folder.
 */
public class PlayerDataManager {

    private final ShardPlugin instance;
    /**
     * Holds only players given data by createPlayerData; for anyone else getPlayerData returns
     * null.
     */
    private final Map<UUID, PlayerData> playerDataMap = Maps.newHashMap();

    public PlayerDataManager(ShardPlugin instance) {
        this.instance = instance;
        // Nothing else starts the autosave, so it is scheduled here; the period is set in seconds.
        long period = instance.getConfig().getInt("AutoSave.Period") * 20L;
        // A period of 300 seconds gives 6000 ticks, used as both the first delay and the interval.
        new PlayerDataTask(this).runTaskTimer(instance, period, period);
    }

    public void createPlayerData(Player player) {
        // Replaces any data already held under the UUID, resetting the balance to 0.
        playerDataMap.put(player.getUniqueId(), new PlayerData(player.getUniqueId(), 0));
    }

    /**
     * Loads the stored balance into the player's data; a player with no file keeps 0.
     */
    public void preparePlayerData(Player player) {
        File file = getFile(player.getUniqueId());
        // Needs createPlayerData first, or getPlayerData gives null and this throws.
        if (file.exists()) getPlayerData(player).setBalance(YamlConfiguration.loadConfiguration(file).getDouble("Balance"));
    }

    public PlayerData getPlayerData(Player player) {
        return playerDataMap.get(player.getUniqueId());
    }

    public boolean hasPlayerData(Player player) {
        return playerDataMap.containsKey(player.getUniqueId());
    }

    public void removePlayerData(Player player) {
        playerDataMap.remove(player.getUniqueId());
    }

    public void savePlayerData(PlayerData playerData) {
        // A fresh configuration, so the saved file holds Balance alone; a failed save is only
        // logged.
        YamlConfiguration yamlConfiguration = new YamlConfiguration();
        yamlConfiguration.set("Balance", playerData.getBalance());
        try {
            yamlConfiguration.save(getFile(playerData.getUuid()));
        } catch (IOException e) {
            instance.getLogger().info("Failed to save the data of " + playerData.getUuid());
        }
    }

    private File getFile(UUID uuid) {
        return new File(instance.getDataFolder(), "playerdata/" + uuid + ".yml");
    }
}
