// Stand-in for the host: an offscreen framebuffer with a colour texture.
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
    public TextureTarget(int width, int height, boolean useDepth, boolean clearError) {
        resize(width, height, clearError);
    }
}
