// Stand-in for the host: draws nothing and keeps each draw as a line that a caller can read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /**
     * One line a draw, in order: "fill x1 y1 x2 y2 colour", "outline x y width height colour" or
     * "text x y colour text", colours as eight hex digits.
     */
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        drawn.add(String.format("outline %d %d %d %d %08X", x, y, width, height, color));
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text %d %d %08X %s", x, y, color, text));
    }
}
