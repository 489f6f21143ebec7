// Stand-in for the host: a piece of text shown in the GUI.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {
    String getString();

    /**
     * Minecraft's literal returns a styleable MutableComponent.
     */
    static Component literal(String text) {
        return () -> text;
    }
}
