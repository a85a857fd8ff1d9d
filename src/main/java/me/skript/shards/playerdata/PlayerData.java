/*
 * Ties a player's UUID, fixed at construction, to a balance that setBalance overwrites as given;
 * PlayerDataManager keeps one per UUID and saves the balance as YAML.
 */
package me.skript.shards.playerdata;

import java.util.UUID;

/**
 * A player's shards balance, kept under their UUID.
 */
public class PlayerData {

    private final UUID uuid;
    private double balance;

    public PlayerData(UUID uuid, double balance) {
        this.uuid = uuid;
        this.balance = balance;
    }

    public UUID getUuid() {
        return uuid;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
