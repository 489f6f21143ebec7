/*
 * Wires the mod up at load: offers the config screen to the mod list, hooks key-mapping
 * registration onto the mod bus, and puts the renderer and gizmo overlay on the game bus.
 */
package com.example.spatialscreen;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod("spatialscreen")
public class SpatialScreenMod {

    public SpatialScreenMod(IEventBus modEventBus, ModContainer modContainer) {
        // Config screen opened from the mod list
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parentScreen) -> new SpatialModConfigScreen(parentScreen));

        // Register KeyBindings
        modEventBus.addListener(ModKeyBindings::onRegisterKeyMappings);

        // Register Core Renderers & Overlays
        NeoForge.EVENT_BUS.register(WorldSpatialRenderer.class);
        // Registering a class subscribes its static @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(SpatialGizmoOverlay.class);
    }
}
