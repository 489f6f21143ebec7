// Stand-in for the host: the game window, a real GLFW window on GLFW's null platform, so no display is needed.
package com.mojang.blaze3d.platform;

import static org.lwjgl.glfw.GLFW.*;

public class Window {
    /**
     * One GUI pixel is this many window pixels, as with the game's GUI scale option.
     */
    private static final int GUI_SCALE = 2;

    private final long window;
    private final int width;
    private final int height;

    public Window(int width, int height) {
        glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_NULL);
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start");
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        this.window = glfwCreateWindow(width, height, "Minecraft", 0L, 0L);
        this.width = width;
        this.height = height;
    }

    public long getWindow() {
        return window;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getScreenWidth() {
        return width;
    }

    public int getScreenHeight() {
        return height;
    }

    public int getGuiScaledWidth() {
        return width / GUI_SCALE;
    }

    public int getGuiScaledHeight() {
        return height / GUI_SCALE;
    }
}
