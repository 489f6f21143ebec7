// Stand-in for the host: the key input of the game, handed to the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * The key callback: the screen sees the press first, and the bus sees it if the screen did not
     * use it.
     */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        Screen screen = minecraft.screen;
        // In this stub, repeats never reach the screen, unlike in Minecraft.
        if (action != GLFW.GLFW_PRESS || screen == null) return;
        if (!screen.keyPressed(key, scanCode, modifiers)) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(screen, key, scanCode));
        }
    }
}
