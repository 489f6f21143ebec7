// Stand-in for the host: a shader of the renderer, which draws nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
