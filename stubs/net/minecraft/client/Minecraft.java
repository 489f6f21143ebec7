// Stand-in for the host: the Minecraft client, with its frame and screen switching in the game's order.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    public static final boolean ON_OSX = false;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private final Window window;
    private final RenderTarget mainRenderTarget;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(int width, int height) {
        instance = this;
        window = new Window(width, height);
        mainRenderTarget = new TextureTarget(width, height, true, ON_OSX);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Tells the bus that the open screen closes, then opens the new one at the GUI-scaled size.
     */
    public void setScreen(Screen screen) {
        // The old screen's removed() is never called here, unlike Minecraft, which calls it when a
        // screen is replaced.
        if (this.screen != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(this.screen));
        }
        this.screen = screen;
        // Clearing the screen grabs no mouse here, unlike Minecraft's setScreen, which grabs it
        // again when no screen is left.
        if (screen != null) {
            mouseHandler.releaseMouse();
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /**
     * One frame: input, then the level's render stages, then the open screen over them.
     */
    public void runTick() {
        double[] cursorX = new double[1];
        double[] cursorY = new double[1];
        GLFW.glfwGetCursorPos(window.getWindow(), cursorX, cursorY);
        mouseHandler.onMove(window.getWindow(), cursorX[0], cursorY[0]);
        mouseHandler.handleAccumulatedMovement();

        mainRenderTarget.bindWrite(true);
        if (level != null && player != null) {
            Camera camera = new Camera(player.getYRot(), player.getXRot());
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera));
            }
        }
        if (screen != null) {
            int mouseX = (int) (mouseHandler.xpos() * window.getGuiScaledWidth() / window.getScreenWidth());
            int mouseY = (int) (mouseHandler.ypos() * window.getGuiScaledHeight() / window.getScreenHeight());
            GuiGraphics guiGraphics = new GuiGraphics();
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, guiGraphics));
            screen.renderWithTooltip(guiGraphics, mouseX, mouseY, 0.0f);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, guiGraphics));
        }
    }
}
