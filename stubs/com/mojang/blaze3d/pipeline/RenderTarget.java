// Stand-in for the host: a framebuffer of Minecraft's renderer, which draws nothing.
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    private static int nextTextureId = 1;

    /**
     * The target that draws go to, as the last bindWrite left it.
     */
    public static RenderTarget boundForWrite;

    public int width;
    public int height;
    private int colorTextureId = -1;

    public void resize(int width, int height, boolean clearError) {
        this.width = width;
        this.height = height;
        // Minecraft allocates GL buffers here; this stub only numbers them.
        this.colorTextureId = nextTextureId++;
    }

    public void destroyBuffers() {
        colorTextureId = -1;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
    }

    public void bindWrite(boolean setViewport) {
        boundForWrite = this;
    }

    public int getColorTextureId() {
        return colorTextureId;
    }
}
