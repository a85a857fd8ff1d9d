package me.skript.shards.utils.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiListener implements Listener {

    /**
     * A click in a Gui's inventory runs the ClickAction of the clicked slot, if it has one.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof Gui)) return;
        // Raw slots number the menu from 0 and the player's own inventory after it, so those
        // clicks find no action.
        ClickAction clickAction = ((Gui) event.getInventory().getHolder()).getClickAction(event.getRawSlot());
        if (clickAction != null) clickAction.click((Player) event.getWhoClicked(), event);
    }
}
