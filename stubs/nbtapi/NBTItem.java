// Stand-in for NBT-API (not served here): the NBT of an item, which the stand-in server keeps on
// this wrapper.
package nbtapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
    private final ItemStack item;
    private final Map<String, Integer> integers = new HashMap<>();

    public NBTItem(ItemStack item) {
        this.item = item;
    }

    public void setInteger(String key, Integer value) {
        integers.put(key, value);
    }

    /** 0 for a key never set. */
    public Integer getInteger(String key) {
        return integers.getOrDefault(key, 0);
    }

    /**
     * Unlike NBT-API, this item carries none of the tags set here.
     */
    public ItemStack getItem() {
        return item;
    }
}
