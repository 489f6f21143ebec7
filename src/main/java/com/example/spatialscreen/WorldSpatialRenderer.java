/*
 * Draws the GUI framebuffer texture as a flat panel in the world while a container or settings
 * screen is open and the mod is enabled. On the first such frame it records the camera yaw and
 * pitch and hides the cursor; later frames place the panel along that locked direction, shifted by
 * the config offsets and distance, and turn the angle between camera and panel into a GUI-pixel
 * cursor position. Otherwise it restores the cursor mode and resets the tracked state.
 */
package com.example.spatialscreen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

public class WorldSpatialRenderer {

    /**
     * Cursor position on the panel in GUI pixels, or -1 while no spatial screen is drawn.
     */
    public static double virtualMouseX = -1.0;
    public static double virtualMouseY = -1.0;

    public static float lockedYaw = 0;
    public static float lockedPitch = 0;
    /**
     * Null means no spatial screen was drawn last frame, which is how the first frame of a new one
     * is detected.
     */
    private static Screen lastScreen = null;

    public static boolean isSpatialScreen(Screen screen) {
        if (!SpatialTransformConfig.enabled) return false;
        return screen instanceof AbstractContainerScreen || screen instanceof SpatialSettingsScreen;
    }

    /**
     * LOWEST priority makes this run after the other handlers of the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Rebind the main render target after a spatial screen has drawn
        if (mc.level != null && isSpatialScreen(mc.screen)) {
            mc.getMainRenderTarget().bindWrite(true);
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        Minecraft mc = Minecraft.getInstance();
        // Restore native game cursor handling when closing container screen, but ONLY when closing a spatial screen!
        if (isSpatialScreen(event.getScreen())) {
            long win = mc.getWindow().getWindow();
            GLFW.glfwSetInputMode(win, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);
            mc.mouseHandler.grabMouse();
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.getInstance();

        if (SpatialTransformConfig.enabled && mc.screen != null && isSpatialScreen(mc.screen)
                && GuiTextureManager.fbo != null) {
            Camera camera = event.getCamera();

            // Locking happens once per opening; switching between container and settings screens
            // keeps lastScreen set and so keeps the same lock.
            if (lastScreen == null) {
                lockedYaw = camera.getYRot();
                lockedPitch = camera.getXRot();
                long win = mc.getWindow().getWindow();
                GLFW.glfwSetInputMode(win, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);
            }
            lastScreen = mc.screen;

            // Render 3D spatial
            PoseStack poseStack = event.getPoseStack();
            poseStack.pushPose();

            // Orient the panel toward the view direction locked when the screen opened
            poseStack.mulPose(Axis.YP.rotationDegrees(-(lockedYaw + SpatialTransformConfig.yawOffset) + 180f));
            poseStack.mulPose(Axis.XP.rotationDegrees(-lockedPitch + SpatialTransformConfig.pitchOffset));
            // The rotations come before the translate, so the panel sits distance blocks out along
            // the rotated direction.
            poseStack.translate(0, 0, -SpatialTransformConfig.distance);

            // Each GUI pixel becomes 0.0025 blocks at scale 1, so a 480-pixel-wide GUI spans 1.2
            // blocks; the negative y turns GUI downward-y into world down.
            float baseScale = 0.0025f * SpatialTransformConfig.scale;
            poseStack.scale(baseScale, -baseScale, baseScale);

            int guiWidth = mc.getWindow().getGuiScaledWidth();
            int guiHeight = mc.getWindow().getGuiScaledHeight();

            calculatePerspectiveTangentRaycast(camera, guiWidth, guiHeight);
            renderFboQuad(poseStack, GuiTextureManager.fbo.getColorTextureId(), guiWidth, guiHeight);

            poseStack.popPose();
        } else {
            // Revert back to standard inventory cursor mode if active screen closes
            if (lastScreen != null) {
                long win = mc.getWindow().getWindow();
                // Recenter and recapture the cursor only when no screen is open
                if (mc.screen == null) {
                    GLFW.glfwSetCursorPos(win, mc.getWindow().getWidth() / 2.0, mc.getWindow().getHeight() / 2.0);
                    GLFW.glfwSetInputMode(win, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_DISABLED);
                } else {
                    // Another screen replaced the spatial one, so the visible cursor comes back.
                    GLFW.glfwSetInputMode(win, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
                }
            }
            lastScreen = null;
            virtualMouseX = -1.0;
            virtualMouseY = -1.0;
        }
    }

    /**
     * Treats the panel as a plane facing the locked direction and finds where the view ray meets
     * it: per axis, the offset from centre is pixelFactor times the tangent of the angle between
     * camera and panel.
     */
    private static void calculatePerspectiveTangentRaycast(Camera camera, int w, int h) {
        // Wrapping brings the yaw difference into -π to π: locked 170 and camera -170 give -340
        // degrees, which becomes +20.
        double deltaYaw = Math.toRadians(camera.getYRot() - (lockedYaw + SpatialTransformConfig.yawOffset));
        double deltaPitch = Math.toRadians(camera.getXRot() - (lockedPitch - SpatialTransformConfig.pitchOffset));

        while (deltaYaw > Math.PI) deltaYaw -= 2.0 * Math.PI;
        while (deltaYaw < -Math.PI) deltaYaw += 2.0 * Math.PI;
        // Beyond a quarter turn the tangent flips sign, so the angles stop there and the cursor
        // stays on the border.
        deltaYaw = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, deltaYaw));
        deltaPitch = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, deltaPitch));

        // Distance over blocks-per-pixel gives the plane's distance in GUI pixels, times
        // sensitivity: 1.5 / 0.0025 = 600, so a 10-degree turn moves the cursor about 600 × tan
        // 10° ≈ 106 pixels.
        double pixelFactor = (SpatialTransformConfig.distance / (0.0025 * SpatialTransformConfig.scale)) * SpatialTransformConfig.sensitivity;

        double calcX = (w / 2.0) + (pixelFactor * Math.tan(deltaYaw));
        double calcY = (h / 2.0) + (pixelFactor * Math.tan(deltaPitch));

        // Kept within 0..w and 0..h so the cursor never leaves the panel.
        virtualMouseX = Math.max(0, Math.min(w, calcX));
        virtualMouseY = Math.max(0, Math.min(h, calcY));
    }

    /**
     * Draws one quad centred on the pose origin, sized in GUI pixels so the pose scale sets its
     * world size.
     */
    private static void renderFboQuad(PoseStack poseStack, int textureId, int width, int height) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderTexture(0, textureId);
        // Blending lets the texture's transparent parts, cleared to zero alpha in
        // GuiTextureManager, show the world behind; culling is off so the quad shows from either
        // side.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        float x1 = -width / 2f;
        float x2 = width / 2f;
        float y1 = -height / 2f;
        float y2 = height / 2f;

        Matrix4f mat = poseStack.last().pose();
        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);

        buffer.addVertex(mat, x1, y2, 0).setUv(0, 0);
        buffer.addVertex(mat, x2, y2, 0).setUv(1, 0);
        buffer.addVertex(mat, x2, y1, 0).setUv(1, 1);
        buffer.addVertex(mat, x1, y1, 0).setUv(0, 1);

        BufferUploader.drawWithShader(buffer.buildOrThrow());

        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
