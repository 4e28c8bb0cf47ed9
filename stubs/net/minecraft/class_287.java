// Stand-in for the game's BufferBuilder: writes each vertex into the allocator as position (3 floats),
// texture (2 floats) and colour (int), the layout of class_290.field_1575.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;

public class class_287 implements class_4588 {
    private final ByteBuffer buffer;

    public class_287(class_9799 allocator, VertexFormat.class_5596 drawMode, VertexFormat format) {
        this.buffer = allocator.buffer;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        buffer.putFloat(x).putFloat(y).putFloat(z);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        buffer.putFloat(u).putFloat(v);
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        buffer.putInt(argb);
        return this;
    }

    public class_9801 method_60800() { return new class_9801(buffer.duplicate().flip()); }
}
