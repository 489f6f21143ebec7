// Stand-in for the host: the camera of one frame, looking along the player's yaw and pitch.
package net.minecraft.client;

public class Camera {
    private final float yRot;
    private final float xRot;

    public Camera(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
