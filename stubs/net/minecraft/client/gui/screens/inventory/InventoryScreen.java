// Stand-in for the host: the player's inventory, the container screen the host opens.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class InventoryScreen extends AbstractContainerScreen {
    /**
     * Takes no player here, unlike Minecraft's, which is built for a player.
     */
    public InventoryScreen() {
        super(Component.literal("Inventory"));
    }
}
