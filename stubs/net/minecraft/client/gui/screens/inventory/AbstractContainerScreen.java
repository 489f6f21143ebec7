// Stand-in for the host: a screen that shows a container's slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractContainerScreen extends Screen {
    /**
     * Takes only a title here, unlike Minecraft's, which also takes the menu and the player's
     * inventory.
     */
    protected AbstractContainerScreen(Component title) {
        super(title);
    }
}
