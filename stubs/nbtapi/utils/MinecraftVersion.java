// Stand-in for NBT-API (not served here): its server versions, named by AvaliableSince and used by none.
package nbtapi.utils;

/**
 * Has no constants, unlike NBT-API's enum.
 */
public enum MinecraftVersion {
}
