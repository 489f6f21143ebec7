// Stand-in for the host: starts the stand-in client, loads the mod as NeoForge does and plays it as a player would.
package net.minecraft.client.main;

import com.example.spatialscreen.SpatialScreenMod;
import com.example.spatialscreen.SpatialTransformConfig;
import com.example.spatialscreen.WorldSpatialRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.lwjgl.glfw.GLFW;

public class Main {
    /**
     * The mod's container, where NeoForge keeps what the mod registered.
     */
    public static final ModContainer CONTAINER = new ModContainer();

    /**
     * Opens the window with a player in a level, constructs the mod with its mod bus and
     * container, then posts the key mapping registration on that bus.
     */
    public static Minecraft start() {
        Minecraft minecraft = new Minecraft(854, 480);
        minecraft.player = new LocalPlayer();
        minecraft.level = new ClientLevel();
        IEventBus modEventBus = BusBuilder.builder().build();
        // NeoForge builds the mod class itself by reflection and hands it its mod bus and
        // container, while here it is constructed directly with both.
        new SpatialScreenMod(modEventBus, CONTAINER);
        modEventBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        return minecraft;
    }

    /**
     * Unlike the game's own Main, which reads launch arguments and starts the game, this one
     * ignores its arguments and plays a fixed run of inputs, printing what the player would see
     * after each step.
     */
    public static void main(String[] args) {
        Minecraft minecraft = start();
        minecraft.setScreen(new InventoryScreen());
        show(minecraft, "open the inventory");
        moveCursor(minecraft, 20, 10);
        show(minecraft, "move the cursor 20 right, 10 down");
        pressKey(minecraft, GLFW.GLFW_KEY_O);
        show(minecraft, "press O");
        moveCursor(minecraft, 0, -45);
        show(minecraft, "turn up onto the Scale row");
        click(minecraft);
        show(minecraft, "click");
        moveCursor(minecraft, 0, 16);
        show(minecraft, "turn down onto the Distance row");
        minecraft.mouseHandler.onScroll(minecraft.getWindow().getWindow(), 0, 1);
        show(minecraft, "scroll one notch up");
        moveCursor(minecraft, 0, 60);
        show(minecraft, "turn down onto Save & Exit");
        click(minecraft);
        show(minecraft, "click");
        pressKey(minecraft, GLFW.GLFW_KEY_O);
        show(minecraft, "press O: the saved values are kept");
        pressKey(minecraft, GLFW.GLFW_KEY_O);
        show(minecraft, "press O again");
        pressKey(minecraft, GLFW.GLFW_KEY_ESCAPE);
        show(minecraft, "close the inventory with Escape");

        IConfigScreenFactory factory = CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        minecraft.setScreen(factory.createScreen(CONTAINER, minecraft.screen));
        show(minecraft, "open the config screen from the mod list");
        GLFW.glfwSetCursorPos(minecraft.getWindow().getWindow(), 427, 224);
        show(minecraft, "point at the toggle");
        click(minecraft);
        show(minecraft, "click");
        GLFW.glfwSetCursorPos(minecraft.getWindow().getWindow(), 427, 308);
        minecraft.runTick();
        click(minecraft);
        show(minecraft, "click Done");
    }

    public static void moveCursor(Minecraft minecraft, double dx, double dy) {
        long window = minecraft.getWindow().getWindow();
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window, x, y);
        GLFW.glfwSetCursorPos(window, x[0] + dx, y[0] + dy);
    }

    public static void click(Minecraft minecraft) {
        minecraft.mouseHandler.onPress(minecraft.getWindow().getWindow(), GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
    }

    public static void pressKey(Minecraft minecraft, int key) {
        minecraft.keyboardHandler.keyPress(minecraft.getWindow().getWindow(), key, 0, GLFW.GLFW_PRESS, 0);
    }

    /**
     * Runs two frames, then prints what the player would see.
     */
    private static void show(Minecraft minecraft, String step) {
        minecraft.runTick();
        minecraft.runTick();
        System.out.printf("%-42s %s yaw %.2f pitch %.2f cursor (%.1f, %.1f) grabbed %s | enabled %s scale %.2f"
                        + " distance %.2f pitch %+.0f yaw %+.0f sensitivity %.2f, %d sounds%n",
                step, minecraft.screen == null ? "no screen" : minecraft.screen.getClass().getSimpleName(),
                minecraft.player.getYRot(), minecraft.player.getXRot(), WorldSpatialRenderer.virtualMouseX,
                WorldSpatialRenderer.virtualMouseY, minecraft.mouseHandler.isMouseGrabbed(), SpatialTransformConfig.enabled,
                SpatialTransformConfig.scale, SpatialTransformConfig.distance, SpatialTransformConfig.pitchOffset,
                SpatialTransformConfig.yawOffset, SpatialTransformConfig.sensitivity, minecraft.getSoundManager().played.size());
    }
}
