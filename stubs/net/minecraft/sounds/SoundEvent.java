// Stand-in for the host: a sound by its name.
package net.minecraft.sounds;

/**
 * Named by a plain string, not a ResourceLocation as in Minecraft.
 */
public record SoundEvent(String location) {
}
