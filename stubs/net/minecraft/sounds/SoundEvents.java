// Stand-in for the host: the game's sounds that the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click");
}
