// Stand-in for the host: a key binding of the controls menu.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Type type;
    private final int key;

    /**
     * This stub drops the name and category.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.type = type;
        this.key = key;
    }

    public boolean matches(int keyCode, int scanCode) {
        return type == InputConstants.Type.SCANCODE ? scanCode == key : keyCode == key;
    }
}
