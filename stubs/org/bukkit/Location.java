// Stand-in for the Bukkit API (the Minecraft server is not available here): a place in a world,
// which the stand-in has none of.
package org.bukkit;

public class Location {
}
