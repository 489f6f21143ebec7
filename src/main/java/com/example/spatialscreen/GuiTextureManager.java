package com.example.spatialscreen;

import com.mojang.blaze3d.pipeline.TextureTarget;

import net.minecraft.client.Minecraft;

/**
 * Holds the offscreen framebuffer (FBO) whose color texture is drawn as the floating GUI panel.
 */
public class GuiTextureManager {

    /**
     * Stays null until initFbo runs; the world renderer skips drawing the panel while it is null.
     */
    public static TextureTarget fbo;

    /**
     * Initialize or resize the FBO relative to the screen.
     */
    public static void initFbo(int width, int height) {
        // Created once and then only resized on a size change, so repeated calls with the same
        // size cost nothing.
        if (fbo == null) {
            fbo = new TextureTarget(width, height, true, Minecraft.ON_OSX);
            // Transparent clear color, so areas the GUI does not draw stay see-through on the
            // panel.
            fbo.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        } else if (fbo.width != width || fbo.height != height) {
            fbo.resize(width, height, Minecraft.ON_OSX);
        }
    }

    /**
     * Frees the GPU buffers and nulls the field, so a later initFbo builds a fresh target.
     */
    public static void release() {
        if (fbo != null) {
            fbo.destroyBuffers();
            fbo = null;
        }
    }
}
