// Stand-in for the host: texts shared by many screens.
package net.minecraft.network.chat;

public class CommonComponents {
    /**
     * Literal English here; Minecraft's is a translated text.
     */
    public static final Component GUI_DONE = Component.literal("Done");
}
