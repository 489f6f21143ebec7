/*
 * Tests the mod by driving a game client through the same calls a player's input makes: setScreen,
 * runTick frames, key presses, clicks, scrolls and GLFW cursor moves. It then checks the mod's
 * effects, reading the SpatialTransformConfig statics, the player's yaw and pitch, the GLFW cursor
 * mode and position, GuiTextureManager's framebuffer, the last mesh drawn and
 * WorldSpatialRenderer's virtual cursor. The client, its player and the Render.Post listener are
 * static, so every test shares them. reset() therefore restores the config and leaves no screen
 * open before each test.
 */
package com.example.spatialscreen;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the stand-in host as the game would, with the mod loaded once for the JVM.
 */
class SpatialScreenModTest {
    /**
     * Built once when the class loads; every test reuses this client, its window and its player,
     * so state left by one test carries into the next unless reset() undoes it.
     */
    private static final Minecraft minecraft = Main.start();
    /**
     * The GLFW handle lets tests set and read the real cursor directly, bypassing the mouse
     * handler.
     */
    private static final long window = minecraft.getWindow().getWindow();
    /**
     * What the last frame's screen drew, and the target bound while it drew.
     */
    private static GuiGraphics drawn;
    private static RenderTarget boundWhileDrawing;

    static {
        // Registered once for the JVM; the Post event carries the same GuiGraphics the screen drew
        // into, and RenderTarget.boundForWrite at that moment shows where the drawing went.
        NeoForge.EVENT_BUS.addListener(ScreenEvent.Render.Post.class, event -> {
            drawn = event.getGuiGraphics();
            boundWhileDrawing = RenderTarget.boundForWrite;
        });
    }

    @BeforeEach
    void reset() {
        // The config fields are statics that tests overwrite, so each test starts from these
        // defaults.
        SpatialTransformConfig.enabled = true;
        SpatialTransformConfig.scale = 1.0f;
        SpatialTransformConfig.distance = 1.5f;
        SpatialTransformConfig.pitchOffset = 0.0f;
        SpatialTransformConfig.yawOffset = 0.0f;
        SpatialTransformConfig.sensitivity = 1.0f;
        // A frame over a screen that is not spatial resets the overlay's recentring.
        minecraft.setScreen(new SpatialModConfigScreen(null));
        minecraft.runTick();
        // Clearing the screen and running another frame leaves the next test with no screen open.
        minecraft.setScreen(null);
        minecraft.runTick();
        // Sounds from earlier tests are dropped so that played.get(0) is the first sound of the
        // current test.
        minecraft.getSoundManager().played.clear();
    }

    /**
     * Two frames, because the first frame after a spatial screen opens only recentres the cursor,
     * as cursorMovesTurnThePlayerAfterARecentringFirstFrame shows; the second draws with the
     * settled state.
     */
    private static void frames() {
        minecraft.runTick();
        minecraft.runTick();
    }

    /**
     * Opens the inventory, then the settings panel over it with O. The Scale row's centre lies 56
     * GUI pixels above the middle and the next rows 23 apart; a cursor pixel turns 0.15 degrees.
     */
    private static Screen openPanel() {
        Screen inventory = new InventoryScreen();
        minecraft.setScreen(inventory);
        frames();
        Main.pressKey(minecraft, GLFW.GLFW_KEY_O);
        frames();
        return inventory;
    }

    private static float[] settings() {
        // The order matches the panel's rows top to bottom, so
        // drawingClicksAndScrollsShareTheRowLayout can index this array by row.
        return new float[] {SpatialTransformConfig.scale, SpatialTransformConfig.distance,
                SpatialTransformConfig.pitchOffset, SpatialTransformConfig.yawOffset, SpatialTransformConfig.sensitivity};
    }

    @Test
    void loadingRegistersTheConfigScreenAndTheSettingsKey() {
        assertTrue(Main.CONTAINER.getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertTrue(minecraft.options.keyMappings.contains(ModKeyBindings.SETTINGS_KEY));
    }

    @Test
    void configScreenTogglesTheModAndDoneReturnsToTheModList() {
        Screen modList = new InventoryScreen();
        IConfigScreenFactory factory = Main.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        minecraft.setScreen(factory.createScreen(Main.CONTAINER, modList));
        // Window pixel (427, 224) is GUI pixel (213.5, 112) at scale 2, eight GUI pixels above the
        // middle, where the enable toggle is expected.
        GLFW.glfwSetCursorPos(window, 427, 224);
        minecraft.runTick();
        Main.click(minecraft);
        minecraft.runTick();
        // reset() left the mod enabled, so one click turns it off.
        assertFalse(SpatialTransformConfig.enabled);
        // drawn comes from the frame run after the click, so it shows the relabelled toggle.
        assertTrue(drawn.drawn.stream().anyMatch(line -> line.contains("DISABLED")));

        // Window y 308 is GUI y 154, 34 below the middle, where Done is expected; Done must hand
        // back the parent screen given to the factory.
        GLFW.glfwSetCursorPos(window, 427, 308);
        minecraft.runTick();
        Main.click(minecraft);
        assertSame(modList, minecraft.screen);
    }

    @Test
    void settingsKeyOpensThePanelOverAContainerAndClosesItAgain() {
        Screen inventory = openPanel();
        assertInstanceOf(SpatialSettingsScreen.class, minecraft.screen);
        Main.pressKey(minecraft, GLFW.GLFW_KEY_O);
        assertSame(inventory, minecraft.screen);

        // With the mod off, O must not open the panel.
        SpatialTransformConfig.enabled = false;
        Main.pressKey(minecraft, GLFW.GLFW_KEY_O);
        assertSame(inventory, minecraft.screen);

        // A container whose focused text field takes every letter keeps the O.
        SpatialTransformConfig.enabled = true;
        Screen anvil = new AbstractContainerScreen(Component.literal("Anvil")) {
            @Override
            public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                // Returning true consumes the key, so KeyboardHandler posts no KeyPressed.Post and
                // the mod never sees the O.
                return true;
            }
        };
        minecraft.setScreen(anvil);
        frames();
        Main.pressKey(minecraft, GLFW.GLFW_KEY_O);
        assertSame(anvil, minecraft.screen);
    }

    @Test
    void clickLandsOnTheRowUnderTheVirtualCursor() {
        Screen inventory = openPanel();
        // Moving up 36 pixels at 0.15 degrees each is a 5.4 degree turn, which puts the virtual
        // cursor on the Scale row.
        Main.moveCursor(minecraft, 0, -36);
        frames();
        assertTrue(drawn.drawn.stream().anyMatch(line -> line.contains("FF00FF00") && line.contains("Scale")));
        Main.click(minecraft);
        // One click adds the Scale click step of 0.1 to the 1.0 that reset() set.
        assertEquals(1.1f, SpatialTransformConfig.scale, 1e-6f);
        assertEquals(new SimpleSoundInstance(SoundEvents.UI_BUTTON_CLICK, 1.0f), minecraft.getSoundManager().played.get(0));

        // 2.45 plus 0.1 passes the top of the range, and the value goes back to 0.5 instead of
        // stopping there.
        SpatialTransformConfig.scale = 2.45f;
        Main.click(minecraft);
        assertEquals(0.5f, SpatialTransformConfig.scale);

        SpatialTransformConfig.scale = 1.0f;
        // This puts the cursor 40 pixels below where it started, a 6 degree turn downward, onto
        // the Save row under the five settings; Save returns to the inventory.
        Main.moveCursor(minecraft, 0, 76);
        frames();
        Main.click(minecraft);
        assertSame(inventory, minecraft.screen);
    }

    @Test
    void scrollStepsTheRowUnderTheVirtualCursorWithinItsClamp() {
        openPanel();
        // 21 pixels up is a 3.15 degree turn, which lands on the Distance row, the second row.
        Main.moveCursor(minecraft, 0, -21);
        frames();
        // One scroll notch up adds the Distance scroll step of 0.1 to 1.5.
        minecraft.mouseHandler.onScroll(window, 0, 1);
        assertEquals(1.6f, SpatialTransformConfig.distance, 1e-6f);
        // 3.95 plus 0.1 would pass 4.0, so scrolling stops at the top instead of wrapping as
        // clicks do.
        SpatialTransformConfig.distance = 3.95f;
        minecraft.mouseHandler.onScroll(window, 0, 1);
        assertEquals(4.0f, SpatialTransformConfig.distance);
    }

    @Test
    void cursorMovesTurnThePlayerAfterARecentringFirstFrame() {
        minecraft.setScreen(new InventoryScreen());
        GLFW.glfwSetCursorPos(window, 10, 10);
        float yaw = minecraft.player.getYRot();
        float pitch = minecraft.player.getXRot();
        // This is the first frame with the screen open, so the cursor is only pulled back to the
        // window's middle (854/2, 480/2) and the player does not turn, even though the cursor sat
        // at (10, 10).
        minecraft.runTick();
        assertEquals(yaw, minecraft.player.getYRot());
        assertCursorAt(427, 240);

        // At 0.15 degrees a pixel and sensitivity 1.0, 20 pixels right give +3 degrees of yaw and
        // 10 pixels up give -1.5 degrees of pitch; the cursor is recentred again afterwards.
        Main.moveCursor(minecraft, 20, -10);
        minecraft.runTick();
        assertEquals(yaw + 3.0f, minecraft.player.getYRot(), 1e-4f);
        assertEquals(pitch - 1.5f, minecraft.player.getXRot(), 1e-4f);
        assertCursorAt(427, 240);
    }

    private static void assertCursorAt(double x, double y) {
        // glfwGetCursorPos writes its results into one-element arrays.
        double[] cursorX = new double[1];
        double[] cursorY = new double[1];
        GLFW.glfwGetCursorPos(window, cursorX, cursorY);
        assertArrayEquals(new double[] {x, y}, new double[] {cursorX[0], cursorY[0]});
    }

    @Test
    void frameDrawsTheContainerIntoThePanelAndTurnsMoveTheVirtualCursor() {
        minecraft.setScreen(new InventoryScreen());
        frames();
        // The offscreen framebuffer matches the 854 by 480 window.
        assertEquals(854, GuiTextureManager.fbo.width);
        assertEquals(480, GuiTextureManager.fbo.height);
        // The container was drawn into the framebuffer, and the main target was bound again before
        // the frame ended.
        assertSame(GuiTextureManager.fbo, boundWhileDrawing);
        assertSame(minecraft.getMainRenderTarget(), RenderTarget.boundForWrite);
        // The panel quad is drawn with the framebuffer's colour texture, and its 4 vertices form
        // one quad.
        assertEquals(GuiTextureManager.fbo.getColorTextureId(), BufferUploader.lastTextureId);
        assertEquals(4, BufferUploader.lastDrawn.vertices().size());
        // With no turn, the virtual cursor sits at the GUI middle, 427 / 2 = 213.5.
        assertEquals(213.5, WorldSpatialRenderer.virtualMouseX);

        Main.moveCursor(minecraft, 40, 0);
        frames();
        // 40 pixels right is a 6 degree turn, which moves the virtual cursor 600 * tan(6°), about
        // 63.06 GUI pixels, to the right.
        assertEquals(213.5 + 600 * Math.tan(Math.toRadians(6)), WorldSpatialRenderer.virtualMouseX, 1e-3);
        // The net move is now 560 pixels left, an 84 degree turn; that is far past the left edge,
        // so the virtual cursor stops at 0.
        Main.moveCursor(minecraft, -600, 0);
        frames();
        assertEquals(0.0, WorldSpatialRenderer.virtualMouseX);
    }

    @Test
    void closingRecapturesTheCursorAndDropsTheVirtualOne() {
        minecraft.setScreen(new InventoryScreen());
        frames();
        // While a spatial screen is open, the system cursor is hidden rather than disabled.
        assertEquals(GLFW.GLFW_CURSOR_HIDDEN, GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR));
        // Escape reaches Screen.keyPressed, which closes to no screen.
        Main.pressKey(minecraft, GLFW.GLFW_KEY_ESCAPE);
        minecraft.runTick();
        assertEquals(GLFW.GLFW_CURSOR_DISABLED, GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR));
        assertTrue(minecraft.mouseHandler.isMouseGrabbed());
        // A value of -1 marks that no virtual cursor is in use.
        assertEquals(-1.0, WorldSpatialRenderer.virtualMouseY);
    }

    // The rules the jobs rest on.

    @Test
    void rowHoverCountsBothEdges() {
        openPanel();
        Screen panel = minecraft.screen;
        // Row 0 spans x from 213 - 87.5 to 213 + 87.5 and y from 55 to 73, and both edges of each
        // span count as inside.
        assertTrue(panel.mouseClicked(213 - 87.5, 55, 0));
        assertTrue(panel.mouseClicked(213 + 87.5, 55 + 18, 0));
        assertFalse(panel.mouseClicked(213 + 87.6, 55, 0));
        assertFalse(panel.mouseClicked(213, 55 + 18.1, 0));
        assertFalse(panel.mouseClicked(213, 54.9, 0));
        // Only the two clicks on the edges hit the row: 1.0 + 0.1 + 0.1 = 1.2.
        assertEquals(1.2f, SpatialTransformConfig.scale, 1e-6f);
    }

    @Test
    void drawingClicksAndScrollsShareTheRowLayout() {
        openPanel();
        Screen panel = minecraft.screen;
        String[] names = {"Scale", "Distance", "Pitch", "Yaw", "Sensitivity"};
        float[] clickSteps = {0.1f, 0.2f, 5, 5, 0.1f};
        float[] scrollSteps = {0.05f, 0.1f, 2, 2, 0.05f};
        for (int row = 0; row < names.length; row++) {
            // Rows are 18 GUI pixels tall and start 23 apart at y 55, so the centre of row r is 55
            // + 23r + 9.
            int y = 55 + 23 * row + 9;
            GuiGraphics graphics = new GuiGraphics();
            panel.render(graphics, 213, y, 0);
            String name = names[row];
            // Exactly one line is drawn in the hover colour, so one row is highlighted at a time.
            assertEquals(1, graphics.drawn.stream().filter(line -> line.contains("FF00FF00 ")).count());
            assertTrue(graphics.drawn.stream().anyMatch(line -> line.contains("FF00FF00 ") && line.contains(name)));

            float[] expected = settings();
            expected[row] += clickSteps[row];
            panel.mouseClicked(213, y, 0);
            assertArrayEquals(expected, settings(), 1e-5f);
            expected[row] += scrollSteps[row];
            // One notch up adds the row's scroll step, which is half its click step.
            panel.mouseScrolled(213, y, 0, 1);
            assertArrayEquals(expected, settings(), 1e-5f);
        }
        GuiGraphics graphics = new GuiGraphics();
        // Its y is 55 + 115 + 4 = 174, which is inside the Save row below the five settings.
        panel.render(graphics, 213, 55 + 23 * 5 + 4, 0);
        assertTrue(graphics.drawn.stream().anyMatch(line -> line.contains("FF00FF00 ") && line.contains("Save")));
    }

    @Test
    void withTheModDisabledTheScreenStaysVanilla() {
        SpatialTransformConfig.enabled = false;
        minecraft.setScreen(new InventoryScreen());
        float yaw = minecraft.player.getYRot();
        GLFW.glfwSetCursorPos(window, 100, 60);
        frames();
        // With the mod off, the screen draws straight into the main target.
        assertSame(minecraft.getMainRenderTarget(), boundWhileDrawing);
        assertEquals(yaw, minecraft.player.getYRot());
        assertEquals(100.0, minecraft.mouseHandler.xpos());
        // Setting the virtual cursor while the mod is off does not change the mouse position the
        // game reads.
        WorldSpatialRenderer.virtualMouseX = 150;
        assertEquals(100.0, minecraft.mouseHandler.xpos());
    }
}
