/*
 * Defines the settings key mapping, bound to O by default under its own category, and registers it
 * when the mod-bus key-mapping event fires; SpatialGizmoOverlay matches key presses against it.
 */
package com.example.spatialscreen;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class ModKeyBindings {

    public static final KeyMapping SETTINGS_KEY = new KeyMapping(
            "key.floatingui.settings",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.floatingui"
    );

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SETTINGS_KEY);
    }
}
