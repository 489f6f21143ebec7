// Stand-in for the host: the level the client shows; its presence is all the mod looks at.
package net.minecraft.client.multiplayer;

/**
 * Empty here, unlike Minecraft's ClientLevel, which holds the loaded world.
 */
public class ClientLevel {
}
