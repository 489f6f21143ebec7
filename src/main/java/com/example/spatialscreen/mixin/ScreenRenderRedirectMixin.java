/*
 * Sends container and settings screens into an offscreen framebuffer and feeds them virtual mouse
 * coordinates. At the head of renderWithTooltip, when a world is loaded and the screen is a
 * target, GuiTextureManager's framebuffer is set up at window size, bound for writing and cleared
 * to transparent. The screen then draws into it rather than the main target. The same call's
 * mouseX and mouseY arguments are replaced with truncated virtual coordinates when these are
 * non-negative, so hover and tooltips follow the virtual cursor.
 */
package com.example.spatialscreen.mixin;

import com.example.spatialscreen.GuiTextureManager;
import com.example.spatialscreen.SpatialSettingsScreen;
import com.example.spatialscreen.SpatialTransformConfig;
import com.example.spatialscreen.WorldSpatialRenderer;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import static org.lwjgl.opengl.GL11.GL_COLOR_BUFFER_BIT;
import static org.lwjgl.opengl.GL11.GL_DEPTH_BUFFER_BIT;

@Mixin(Screen.class)
public class ScreenRenderRedirectMixin {

    private boolean isTargetScreen() {
        if (!SpatialTransformConfig.enabled) return false;
        // The cast to Object is needed because Java rejects instanceof between this mixin class
        // and unrelated screen classes.
        return (Object) this instanceof AbstractContainerScreen || (Object) this instanceof SpatialSettingsScreen;
    }

    @Inject(method = "renderWithTooltip", at = @At("HEAD"))
    private void onRenderHead(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // Only this injection needs a loaded world; the coordinate overrides below do not check
        // level.
        if (mc.level == null || !isTargetScreen()) return;

        // Sized in window framebuffer pixels, not GUI-scaled units.
        GuiTextureManager.initFbo(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        GuiTextureManager.fbo.bindWrite(true);
        // 清空为透明背景
        RenderSystem.clearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // Depth is cleared along with colour so depth from an earlier frame cannot hide this
        // frame's GUI.
        RenderSystem.clear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT, Minecraft.ON_OSX);
    }

    /**
     * Ordinal 0 among the int parameters is mouseX; HEAD replaces it before any use.
     */
    @ModifyVariable(
            method = "renderWithTooltip",
            at = @At("HEAD"),
            ordinal = 0,
            argsOnly = true
    )
    private int injectVirtualMouseX(int mouseX) {
        if (isTargetScreen() && WorldSpatialRenderer.virtualMouseX >= 0) {
            // The cast truncates, e.g. 12.7 becomes 12; these stay in GUI units, unlike the pixel
            // conversion in MouseHandlerMixin.
            return (int) WorldSpatialRenderer.virtualMouseX;
        }
        return mouseX;
    }

    @ModifyVariable(
            method = "renderWithTooltip",
            at = @At("HEAD"),
            ordinal = 1,
            argsOnly = true
    )
    private int injectVirtualMouseY(int mouseY) {
        // Ordinal 1 is mouseY, since the float partialTick is not counted among int parameters.
        if (isTargetScreen() && WorldSpatialRenderer.virtualMouseY >= 0) {
            return (int) WorldSpatialRenderer.virtualMouseY;
        }
        return mouseY;
    }
}
