// Stand-in for the game's NativeImageBackedTexture: a texture that keeps its image.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(Supplier<String> label, class_1011 image) {
        super(label.get());
        this.image = image;
    }

    public class_1011 method_4525() { return image; }

    @Override
    public void close() { image.close(); }
}
