// Stand-in for the game client (MinecraftClient): one instance with its game folder, player, window size,
// texture manager, framebuffer and current screen.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public class_746 field_1724;
    public class_437 field_1755;
    private final int windowWidth;
    private final int windowHeight;
    private final class_1060 textureManager = new class_1060();
    private final class_276 framebuffer = new class_276();

    public class_310(File runDirectory, int windowWidth, int windowHeight) {
        this.field_1697 = runDirectory;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_1060 method_1531() { return textureManager; }

    public class_276 method_1522() { return framebuffer; }

    /** Shows the screen (or none), initialised with the window's size, as the game does. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(windowWidth, windowHeight);
    }
}
