// Stand-in for the game's BufferAllocator: a fixed-size native-order buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class class_9799 implements AutoCloseable {
    final ByteBuffer buffer;

    private class_9799(int size) { buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()); }

    public static class_9799 method_72201(int size) { return new class_9799(size); }

    @Override
    public void close() {}
}
