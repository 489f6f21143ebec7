// Stand-in for the host: the render state calls of Minecraft's renderer, which draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    private static final int[] shaderTextures = new int[12];

    /**
     * These state calls do nothing here, unlike Minecraft's RenderSystem, which sets OpenGL state.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderTexture(int unit, int textureId) {
        shaderTextures[unit] = textureId;
    }

    public static int getShaderTexture(int unit) {
        return shaderTextures[unit];
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
    }

    public static void clear(int mask, boolean checkError) {
    }
}
