package com.example.spatialscreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.lwjgl.glfw.GLFW;

public class SpatialGizmoOverlay {

    /**
     * Reset to false whenever no spatial screen is shown, so each newly opened screen starts with
     * a recenter frame.
     */
    private static boolean centered = false;

    /**
     * Must stay the same test as WorldSpatialRenderer.isSpatialScreen, or camera turning and panel
     * drawing disagree.
     */
    private static boolean isSpatialScreen(Screen screen) {
        if (!SpatialTransformConfig.enabled) return false;
        return screen instanceof AbstractContainerScreen || screen instanceof SpatialSettingsScreen;
    }

    @SubscribeEvent
    public static void onScreenRenderPre(ScreenEvent.Render.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || !isSpatialScreen(event.getScreen())) {
            centered = false;
            return;
        }

        // GLFW cursor positions are in window pixels, so the midpoint uses the raw window size,
        // not the GUI-scaled size.
        long window = mc.getWindow().getWindow();
        double midX = mc.getWindow().getWidth() / 2.0;
        double midY = mc.getWindow().getHeight() / 2.0;

        // Sync cursor tracking to center on first frame to prevent initial camera snap
        if (!centered) {
            // The first frame only recenters and skips turning, since the cursor may sit anywhere
            // when the screen opens.
            GLFW.glfwSetCursorPos(window, midX, midY);
            centered = true;
            return;
        }

        // Read real hardware cursor delta and translate to Minecraft camera rotation
        double[] curX = new double[1];
        double[] curY = new double[1];
        GLFW.glfwGetCursorPos(window, curX, curY);

        double dx = curX[0] - midX;
        double dy = curY[0] - midY;

        if (dx != 0 || dy != 0) {
            // Apply user sensitivity rig
            double sens = mc.options.sensitivity().get() * 0.6 + 0.2;
            double mult = sens * sens * sens * 8.0;

            // Translate pure X/Y slide to direct Pitch/Yaw joystick panning
            mc.player.turn(dx * mult, dy * mult);

            // Keep real hardware cursor bounded to center so it can rotate infinitely
            GLFW.glfwSetCursorPos(window, midX, midY);
        }
    }

    /**
     * Runs after the screen has had the key, and only when the screen did not use it, so a focused
     * text field still gets the letter O.
     */
    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Post event) {
        if (!SpatialTransformConfig.enabled) return;

        // Allow intercepting 'O' key or 'settings_key' to toggle config
        boolean isKeyO = (event.getKeyCode() == GLFW.GLFW_KEY_O);
        // Checks both the raw O key and the bound key, so either one toggles the panel.
        boolean isBoundKey = ModKeyBindings.SETTINGS_KEY.matches(event.getKeyCode(), event.getScanCode());

        if (isBoundKey || isKeyO) {
            Minecraft mc = Minecraft.getInstance();
            // Pressing the key again on the settings panel closes it and returns to the container
            // screen.
            if (mc.screen instanceof SpatialSettingsScreen) {
                mc.screen.onClose();
                event.setCanceled(true);
            } else if (mc.screen instanceof AbstractContainerScreen) {
                // The current container screen becomes the parent, so closing the settings panel
                // goes back to it.
                mc.setScreen(new SpatialSettingsScreen(event.getScreen()));
                event.setCanceled(true);
            }
        }
    }
}
