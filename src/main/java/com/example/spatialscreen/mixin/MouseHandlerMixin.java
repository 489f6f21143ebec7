/*
 * Points Minecraft's mouse at a virtual cursor while the mod is enabled and a container screen or
 * SpatialSettingsScreen is open. The virtual position comes from the static
 * virtualMouseX/virtualMouseY fields of WorldSpatialRenderer, in GUI-scaled units. A negative
 * value means no virtual position, and the real cursor is used. Before press, scroll and
 * accumulated-movement handling, the converted window-pixel position is written into the handler's
 * own xpos/ypos fields. The xpos() and ypos() getters are cut short to return the same converted
 * values.
 */
package com.example.spatialscreen.mixin;

import com.example.spatialscreen.SpatialSettingsScreen;
import com.example.spatialscreen.SpatialTransformConfig;
import com.example.spatialscreen.WorldSpatialRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    /**
     * Shadows of the handler's raw window-pixel cursor fields, so writes here change what vanilla
     * code inside this class reads.
     */
    @Shadow private double xpos;
    @Shadow private double ypos;

    /**
     * 核心判断逻辑：仅在模组启用、且当前处于容器界面或设置界面时拦截
     */
    private boolean isTargetScreen() {
        if (!SpatialTransformConfig.enabled) return false;
        Minecraft mc = Minecraft.getInstance();
        // Any other screen type, or no screen at all, returns false.
        return mc.screen instanceof AbstractContainerScreen || mc.screen instanceof SpatialSettingsScreen;
    }

    // 拦截点击事件
    @Inject(method = "onPress", at = @At("HEAD"))
    private void syncMouseOnPress(long window, int button, int action, int mods, CallbackInfo ci) {
        // Runs before the vanilla click logic, so the click is handled at the virtual cursor.
        updateInternalPos();
    }

    // 拦截滚轮事件
    @Inject(method = "onScroll", at = @At("HEAD"))
    private void syncMouseOnScroll(long window, double xoffset, double yoffset, CallbackInfo ci) {
        updateInternalPos();
    }

    // 拦截移动和悬停检测
    @Inject(method = "handleAccumulatedMovement", at = @At("HEAD"))
    private void syncMouseOnMove(CallbackInfo ci) {
        updateInternalPos();
    }

    // 覆盖坐标读取，返回虚拟鼠标对应的窗口坐标
    @Inject(method = "xpos", at = @At("HEAD"), cancellable = true)
    private void overrideXpos(CallbackInfoReturnable<Double> cir) {
        Minecraft mc = Minecraft.getInstance();
        if (isTargetScreen() && WorldSpatialRenderer.virtualMouseX >= 0) {
            // Converts GUI-scaled units to window pixels, e.g. 100 with GUI width 480 and screen
            // width 1920 gives 100 * 1920 / 480 = 400.
            cir.setReturnValue(WorldSpatialRenderer.virtualMouseX * mc.getWindow().getScreenWidth() / mc.getWindow().getGuiScaledWidth());
        }
    }

    @Inject(method = "ypos", at = @At("HEAD"), cancellable = true)
    private void overrideYpos(CallbackInfoReturnable<Double> cir) {
        Minecraft mc = Minecraft.getInstance();
        if (isTargetScreen() && WorldSpatialRenderer.virtualMouseY >= 0) {
            cir.setReturnValue(WorldSpatialRenderer.virtualMouseY * mc.getWindow().getScreenHeight() / mc.getWindow().getGuiScaledHeight());
        }
    }

    /**
     * Shared by the three HEAD injections so the vanilla method bodies that follow read the
     * virtual position from the fields.
     */
    private void updateInternalPos() {
        Minecraft mc = Minecraft.getInstance();
        // Only the X value is checked here, and it gates the writes to both fields.
        if (isTargetScreen() && WorldSpatialRenderer.virtualMouseX >= 0) {
            xpos = WorldSpatialRenderer.virtualMouseX * mc.getWindow().getScreenWidth() / mc.getWindow().getGuiScaledWidth();
            ypos = WorldSpatialRenderer.virtualMouseY * mc.getWindow().getScreenHeight() / mc.getWindow().getGuiScaledHeight();
        }
    }
}
