// Stand-in for the game's VertexConsumer: the vertex elements the mod writes.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_22913(float u, float v);

    class_4588 method_39415(int argb);
}
