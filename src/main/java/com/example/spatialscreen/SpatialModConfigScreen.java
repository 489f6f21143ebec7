/*
 * Builds the config screen that the mod list opens: one button flips
 * SpatialTransformConfig.enabled, which every spatial-screen check reads first, and a Done button
 * returns to the screen that opened it.
 */
package com.example.spatialscreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class SpatialModConfigScreen extends Screen {
    private final Screen parentScreen;

    public SpatialModConfigScreen(Screen parentScreen) {
        super(Component.literal("Floating UI Config"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // The label is built once, so the handler sets it again after flipping the flag to keep
        // the text in step with the value.
        this.addRenderableWidget(Button.builder(getToggleText(), btn -> {
            SpatialTransformConfig.enabled = !SpatialTransformConfig.enabled;
            btn.setMessage(getToggleText());
        }).bounds(centerX - 110, centerY - 20, 220, 24).build());

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, btn -> this.onClose())
                .bounds(centerX - 100, centerY + 24, 200, 20).build());
    }

    private Component getToggleText() {
        if (SpatialTransformConfig.enabled) {
            // The section-sign codes are Minecraft colour codes: green for enabled, red for
            // disabled, grey for the note in brackets.
            return Component.literal("Mod Status: §aENABLED §7(3D Mode)");
        } else {
            return Component.literal("Mod Status: §cDISABLED §7(Vanilla 2D)");
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Drawn after super.render so the heading sits above the widgets, 50 pixels over the
        // centre.
        g.drawCenteredString(this.font, "§6⚙ FLOATING UI CONFIGURATION", this.width / 2, this.height / 2 - 50, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parentScreen);
        }
    }
}
