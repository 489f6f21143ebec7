// Stand-in for the host: the game's renderer, reduced to the shader the mod asks for.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();

    /**
     * Always the same empty instance here, unlike Minecraft's, which returns the loaded shader.
     */
    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX;
    }
}
