// Stand-in for the host: takes draws and keeps the last one instead of drawing it.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    /**
     * The last mesh drawn and the texture bound to unit 0 when it was drawn.
     */
    public static MeshData lastDrawn;
    public static int lastTextureId;

    public static void drawWithShader(MeshData mesh) {
        lastDrawn = mesh;
        lastTextureId = RenderSystem.getShaderTexture(0);
    }
}
