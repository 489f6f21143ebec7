// Stand-in for the host: the mouse input of the game, fed by the GLFW cursor.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * The cursor callback; the null platform sends none, so each frame hands the cursor in.
     */
    void onMove(long window, double x, double y) {
        xpos = x;
        ypos = y;
    }

    public void onPress(long window, int button, int action, int mods) {
        if (action == GLFW.GLFW_PRESS && minecraft.screen != null) {
            minecraft.screen.mouseClicked(guiX(), guiY(), button);
        }
    }

    public void onScroll(long window, double xoffset, double yoffset) {
        if (minecraft.screen != null) {
            minecraft.screen.mouseScrolled(guiX(), guiY(), xoffset, yoffset);
        }
    }

    /**
     * Where the game applies mouse movement to the camera; the stand-in turns nothing here.
     */
    public void handleAccumulatedMovement() {
    }

    private double guiX() {
        return xpos * minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth();
    }

    private double guiY() {
        return ypos * minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getScreenHeight();
    }

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }

    public void grabMouse() {
        // This stub only sets a flag, whereas Minecraft also disables the GLFW cursor and centres
        // it.
        mouseGrabbed = true;
    }

    public void releaseMouse() {
        mouseGrabbed = false;
    }

    public boolean isMouseGrabbed() {
        return mouseGrabbed;
    }
}
