// Stand-in for the host: the GUI font, which the stand-in GuiGraphics needs only as a name.
package net.minecraft.client.gui;

public class Font {
}
