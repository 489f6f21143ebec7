/*
 * Keeps the panel's placement and cursor settings in static fields shared by the screens, overlay
 * and renderer; each adjust method adds a delta and clamps the result to a fixed range.
 */
package com.example.spatialscreen;

public class SpatialTransformConfig {
    public static boolean enabled = true;
    public static float scale = 1.0f;
    public static float distance = 1.5f;
    public static float pitchOffset = 0.0f;
    public static float yawOffset = 0.0f;
    public static float sensitivity = 1.0f;

    public static boolean settingsTabOpen = false;
    public static boolean settingsOpen = false;

    /**
     * Every adjust method adds the step it is given and clamps; scale stays between 0.3 and 3.0.
     */
    public static void adjustScale(float delta) {
        scale = Math.max(0.3f, Math.min(3.0f, scale + delta));
    }

    public static void adjustDistance(float delta) {
        // Distance stays within 0.5 to 4.0: 3.9 plus 0.2 stops at 4.0.
        distance = Math.max(0.5f, Math.min(4.0f, distance + delta));
    }

    public static void adjustPitch(float delta) {
        // Pitch and yaw offsets stay within -60 to 60 degrees.
        pitchOffset = Math.max(-60f, Math.min(60f, pitchOffset + delta));
    }

    public static void adjustYaw(float delta) {
        yawOffset = Math.max(-60f, Math.min(60f, yawOffset + delta));
    }

    public static void adjustSensitivity(float delta) {
        sensitivity = Math.max(0.3f, Math.min(3.0f, sensitivity + delta));
    }
}
