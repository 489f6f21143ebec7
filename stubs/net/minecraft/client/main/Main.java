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
        new SpatialScreenMod(modEventBus, CONTAINER);
        modEventBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        return minecraft;
    }

    public static void main(String[] args) {
        Minecraft minecraft = start();
        long window = minecraft.getWindow().getWindow();

        minecraft.setScreen(new InventoryScreen());
        play(minecraft, "open the inventory");
        moveCursor(window, 20, 10);
        play(minecraft, "move the cursor 20 right and 10 down");
        minecraft.keyboardHandler.keyPress(window, GLFW.GLFW_KEY_O, 0, GLFW.GLFW_PRESS, 0);
        play(minecraft, "press O");
        moveCursor(window, 0, -45);
        play(minecraft, "turn up onto the Scale row");
        minecraft.mouseHandler.onPress(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        play(minecraft, "click");
        moveCursor(window, 0, 16);
        play(minecraft, "turn down onto the Distance row");
        minecraft.mouseHandler.onScroll(window, 0, 1);
        play(minecraft, "scroll one notch up");
        moveCursor(window, 0, 60);
        play(minecraft, "turn down onto Save & Exit");
        minecraft.mouseHandler.onPress(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        play(minecraft, "click");
        minecraft.keyboardHandler.keyPress(window, GLFW.GLFW_KEY_O, 0, GLFW.GLFW_PRESS, 0);
        play(minecraft, "press O: the panel shows the saved values");
        minecraft.keyboardHandler.keyPress(window, GLFW.GLFW_KEY_O, 0, GLFW.GLFW_PRESS, 0);
        play(minecraft, "press O again");
        minecraft.keyboardHandler.keyPress(window, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0);
        play(minecraft, "close the inventory with Escape");

        IConfigScreenFactory factory = CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        minecraft.setScreen(factory.createScreen(CONTAINER, minecraft.screen));
        play(minecraft, "open the mod's config screen from the mod list");
        GLFW.glfwSetCursorPos(window, 427, 224);
        play(minecraft, "point at the toggle");
        minecraft.mouseHandler.onPress(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        play(minecraft, "click");
        GLFW.glfwSetCursorPos(window, 427, 308);
        minecraft.runTick();
        minecraft.mouseHandler.onPress(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        play(minecraft, "click Done");
    }

    private static void moveCursor(long window, double dx, double dy) {
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window, x, y);
        GLFW.glfwSetCursorPos(window, x[0] + dx, y[0] + dy);
    }

    /**
     * Runs two frames, then prints what the player would see.
     */
    private static void play(Minecraft minecraft, String step) {
        minecraft.runTick();
        minecraft.runTick();
        int cursorMode = GLFW.glfwGetInputMode(minecraft.getWindow().getWindow(), GLFW.GLFW_CURSOR);
        System.out.printf("%-45s screen=%s yaw=%.2f pitch=%.2f virtual=(%.1f, %.1f) cursor=%s grabbed=%s%n",
                step, minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName(),
                minecraft.player.getYRot(), minecraft.player.getXRot(),
                WorldSpatialRenderer.virtualMouseX, WorldSpatialRenderer.virtualMouseY,
                cursorMode == GLFW.GLFW_CURSOR_DISABLED ? "disabled" : cursorMode == GLFW.GLFW_CURSOR_HIDDEN ? "hidden" : "normal",
                minecraft.mouseHandler.isMouseGrabbed());
        System.out.printf("%-45s enabled=%s scale=%.2f distance=%.2f pitchOffset=%.0f yawOffset=%.0f sensitivity=%.2f sounds=%d%n",
                "", SpatialTransformConfig.enabled, SpatialTransformConfig.scale, SpatialTransformConfig.distance,
                SpatialTransformConfig.pitchOffset, SpatialTransformConfig.yawOffset, SpatialTransformConfig.sensitivity,
                minecraft.getSoundManager().played.size());
    }
}
