// Stand-in for the host: the game's options, at their defaults.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);

    public OptionInstance<Double> sensitivity() {
        return sensitivity;
    }
}
