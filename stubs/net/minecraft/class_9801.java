// Stand-in for the game's BuiltBuffer: the vertex bytes a BufferBuilder wrote.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9801 implements AutoCloseable {
    private final ByteBuffer buffer;

    class_9801(ByteBuffer buffer) { this.buffer = buffer; }

    public ByteBuffer method_60818() { return buffer; }

    @Override
    public void close() {}
}
