/*
 * Opens the top-level shop inventory built from the main shop file. It places filler items in the
 * configured slots plus one icon per category loaded by the categories manager. Clicking an icon
 * opens a new ShopMenu for that icon's category key.
 */
package me.skript.shards.menus;

import me.skript.shards.ShardPlugin;
import me.skript.shards.utils.SUtil;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;
import me.skript.shards.utils.gui.Gui;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class CategoriesMenu {
    private final ShardPlugin instance;

    public CategoriesMenu(ShardPlugin instance) {
        this.instance = instance;
    }

    public void openCategories(Player player) {

        FileConfiguration shopFile = instance.getShopFile().getConfiguration();
        Gui gui = new Gui(SUtil.fixColor(shopFile.getString("Inventory.Title")), shopFile.getInt("Inventory.Size"));

        // The slot list is read again on every iteration. Each listed slot gets its own copy of
        // the filler item, and a click on it plays the filler sound and denies the click.
        for (int i = 0; i < shopFile.getIntegerList("Inventory.FillerItem.Slots").size(); i++) {
            gui.setItem(shopFile.getIntegerList("Inventory.FillerItem.Slots").get(i), new ItemStack(getFillerItem()), (clicker, event) -> {
                clicker.playSound(clicker.getLocation(), XSound.matchXSound(shopFile.getString("Inventory.FillerItem.ClickSound")).get().parseSound(), 1.0f, 1f);
                event.setResult(Event.Result.DENY);
                event.setCancelled(true);
            });
        }

        // Icons are placed after the fillers, so a slot listed in both is given the icon last.
        instance.getCategoriesManager().getIconList().forEach(icon -> {
            gui.setItem(icon.getSlot(), icon.getItemStack(), (clicker, event) -> {
                new ShopMenu(instance).openMenu(clicker, icon.getSpecifiedShop());
            });
        });

        // Optional.get throws if the configured sound name matches nothing, so Inventory.OpenSound
        // must be a valid XSound name.
        player.playSound(player.getLocation(), XSound.matchXSound(shopFile.getString("Inventory.OpenSound")).get().parseSound(), 1.0f, 1f);
        gui.open(player);
    }

    public ItemStack getFillerItem() {
        return new ItemStack(XMaterial.matchXMaterial(instance.getShopFile().getConfiguration().getString("Inventory.FillerItem.Material")).get().parseMaterial(), 1, (short) instance.getShopFile().getConfiguration().getInt("Inventory.FillerItem.Data"));
    }

}
