/*
 * Draws a panel of five value rows plus an exit row and maps clicks and scrolls on them to
 * SpatialTransformConfig, so scale, distance, angles and cursor sensitivity change live while it
 * is shown. Rendering, clicking and scrolling each rebuild the same layout from the screen centre
 * and test rows with the same hover check, so the three must keep identical numbers. Clicks step a
 * value and wrap it to a low start; scrolling only clamps.
 */
package com.example.spatialscreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public class SpatialSettingsScreen extends Screen {
    /**
     * Screen restored on close; SpatialGizmoOverlay passes the container screen in which the key
     * was pressed.
     */
    private final Screen parentScreen;

    public SpatialSettingsScreen(Screen parentScreen) {
        super(Component.literal("Floating UI Terminal"));
        this.parentScreen = parentScreen;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // No background or vignette is drawn, only the panel itself

        int cx = this.width / 2;
        int cy = this.height / 2;
        int w = 210;
        int h = 195;

        // Dark panel background & border
        g.fill(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2, 0xEE1E1E1E);
        g.renderOutline(cx - w / 2, cy - h / 2, w, h, 0xFF44AAFF);

        // Panel title
        g.drawCenteredString(this.font, "§6⚙ FLOATING UI CONFIG", cx, cy - h / 2 + 10, 0xFFFFFF);

        // Dynamic layout slots
        int btnW = 175;
        int btnH = 18;
        // Rows are 18 pixels tall every 23 pixels, leaving 5-pixel gaps: tops at cy - 65, -42,
        // -19, +4 and +27, and the exit row 4 pixels lower at cy + 54.
        int startY = cy - 65;
        int stepY = 23;

        // 1. Scale
        drawPanelBtn(g, cx, startY, btnW, btnH,
                String.format("📏 Scale: §e%.2fx", SpatialTransformConfig.scale),
                isBtnHovered(mouseX, mouseY, cx, startY, btnW, btnH));

        // 2. Distance
        drawPanelBtn(g, cx, startY + stepY, btnW, btnH,
                String.format("👁 Distance: §e%.1fm", SpatialTransformConfig.distance),
                isBtnHovered(mouseX, mouseY, cx, startY + stepY, btnW, btnH));

        // 3. Pitch Offset
        drawPanelBtn(g, cx, startY + stepY * 2, btnW, btnH,
                String.format("↕ Pitch: %+.0f°", SpatialTransformConfig.pitchOffset),
                isBtnHovered(mouseX, mouseY, cx, startY + stepY * 2, btnW, btnH));

        // 4. Yaw Offset
        drawPanelBtn(g, cx, startY + stepY * 3, btnW, btnH,
                String.format("↔ Yaw: %+.0f°", SpatialTransformConfig.yawOffset),
                isBtnHovered(mouseX, mouseY, cx, startY + stepY * 3, btnW, btnH));

        // 5. Sensitivity
        drawPanelBtn(g, cx, startY + stepY * 4, btnW, btnH,
                String.format("⚡ Sensitivity: §e%.2fx", SpatialTransformConfig.sensitivity),
                isBtnHovered(mouseX, mouseY, cx, startY + stepY * 4, btnW, btnH));

        // 6. Save & Close
        drawPanelBtn(g, cx, startY + stepY * 5 + 4, btnW, btnH,
                "§a✔ Save & Exit",
                isBtnHovered(mouseX, mouseY, cx, startY + stepY * 5 + 4, btnW, btnH));

        // Footnotes guide
        g.drawCenteredString(this.font, "§7[Click or RMB + Scroll]", cx, cy + h / 2 - 12, 0x888888);
    }

    /**
     * The horizontal test is centred on cx and both vertical edges count, so a row covers y to y +
     * h inclusive; the gaps keep rows from overlapping.
     */
    private static boolean isBtnHovered(double mx, double my, int cx, int y, int w, int h) {
        return Math.abs(mx - cx) <= w / 2.0 && my >= y && my <= y + h;
    }

    /**
     * Hover swaps text, fill and border to green; colours are ARGB, and the 0xDD alpha leaves
     * fills slightly see-through.
     */
    private static void drawPanelBtn(GuiGraphics g, int cx, int y, int w, int h, String text, boolean isHovered) {
        int color = isHovered ? 0xFF00FF00 : 0xFFFFFFFF;
        int bg = isHovered ? 0xDD008800 : 0xDD2A2A2A;
        int border = isHovered ? 0xFF00FF00 : 0xFF555555;

        g.fill(cx - w / 2, y, cx + w / 2, y + h, bg);
        g.renderOutline(cx - w / 2, y, w, h, border);
        g.drawCenteredString(Minecraft.getInstance().font, text, cx, y + (h - 8) / 2, color);
    }

    /**
     * Checks rows top to bottom and handles the first one under the cursor, whatever mouse button
     * was pressed; each hit plays the click sound and returns true so the event stops here.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int cx = this.width / 2;
        int cy = this.height / 2;
        int btnW = 175;
        int btnH = 18;
        int startY = cy - 65;
        int stepY = 23;
        Minecraft mc = Minecraft.getInstance();

        if (isBtnHovered(mouseX, mouseY, cx, startY, btnW, btnH)) {
            // A click adds 0.1; past 2.5 it wraps back to 0.5.
            SpatialTransformConfig.adjustScale(0.1f);
            // The adjust call clamps first, then the wrap test runs: 2.45 plus 0.1 gives 2.55,
            // above 2.5, so scale becomes 0.5; a value scrolled up to 3.0 also wraps on its next
            // click.
            if (SpatialTransformConfig.scale > 2.5f) SpatialTransformConfig.scale = 0.5f;
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY, btnW, btnH)) {
            // A click adds 0.2; past 3.0 it wraps to 0.8.
            SpatialTransformConfig.adjustDistance(0.2f);
            if (SpatialTransformConfig.distance > 3.0f) SpatialTransformConfig.distance = 0.8f;
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 2, btnW, btnH)) {
            // A click adds 5 degrees; past 30 it wraps to -30.
            SpatialTransformConfig.adjustPitch(5.0f);
            // Scrolling can push the offset to 60; a click then clamps at 60 and wraps to -30.
            if (SpatialTransformConfig.pitchOffset > 30.0f) SpatialTransformConfig.pitchOffset = -30.0f;
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 3, btnW, btnH)) {
            // Same rule as pitch: a click adds 5 degrees, past 30 it wraps to -30.
            SpatialTransformConfig.adjustYaw(5.0f);
            if (SpatialTransformConfig.yawOffset > 30.0f) SpatialTransformConfig.yawOffset = -30.0f;
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 4, btnW, btnH)) {
            // A click adds 0.1; past 2.0 it wraps to 0.5.
            SpatialTransformConfig.adjustSensitivity(0.1f);
            // Scrolling can set sensitivity anywhere from 0.3 to 3.0, including below the 0.5 a
            // wrap restores.
            if (SpatialTransformConfig.sensitivity > 2.0f) SpatialTransformConfig.sensitivity = 0.5f;
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            return true;
        }
        // Each earlier click or scroll already wrote its value to SpatialTransformConfig, so this
        // row only plays the sound and closes.
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 5 + 4, btnW, btnH)) {
            mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
            this.onClose();
            return true;
        }

        // Clicks outside every row go to the default screen handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Scrolling never wraps: a negative scrollY lowers the value, the adjust methods hold it
     * inside their ranges, and no sound plays.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int cx = this.width / 2;
        int cy = this.height / 2;
        int btnW = 175;
        int btnH = 18;
        int startY = cy - 65;
        int stepY = 23;
        // One notch moves a row by its step: 0.05 scale, 0.1 distance, 2 degrees or 0.05 sensitivity.
        float delta = (float) scrollY;

        if (isBtnHovered(mouseX, mouseY, cx, startY, btnW, btnH)) {
            SpatialTransformConfig.adjustScale(delta * 0.05f);
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY, btnW, btnH)) {
            SpatialTransformConfig.adjustDistance(delta * 0.1f);
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 2, btnW, btnH)) {
            SpatialTransformConfig.adjustPitch(delta * 2.0f);
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 3, btnW, btnH)) {
            SpatialTransformConfig.adjustYaw(delta * 2.0f);
            return true;
        }
        if (isBtnHovered(mouseX, mouseY, cx, startY + stepY * 4, btnW, btnH)) {
            SpatialTransformConfig.adjustSensitivity(delta * 0.05f);
            return true;
        }

        // Only the five value rows take scroll; the exit row and the rest of the screen fall
        // through.
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Returns to the parent screen instead of clearing the screen, so closing lands back in the
     * container.
     */
    @Override
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parentScreen);
        }
    }

    /**
     * Not a pause screen, so the game keeps ticking while the panel is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
