// Stand-in for the host: the player, reduced to where it looks.
package net.minecraft.client.player;

/**
 * Built with no arguments here; Minecraft's LocalPlayer needs the client, level and connection.
 */
public class LocalPlayer {
    private float yRot;
    private float xRot;

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /**
     * Turns by mouse motion as the game does: 0.15 degrees a unit, pitch held between straight up
     * and straight down.
     */
    public void turn(double yRot, double xRot) {
        this.yRot += (float) yRot * 0.15f;
        this.xRot = Math.max(-90.0f, Math.min(90.0f, this.xRot + (float) xRot * 0.15f));
    }
}
