// Stand-in for Blaze3D's GpuBuffer, with no GPU: keeps a copy of the bytes it was created with.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public static final int USAGE_MAP_READ = 1;
    public static final int USAGE_COPY_DST = 8;
    public static final int USAGE_VERTEX = 32;

    private final ByteBuffer data;
    private boolean closed;

    public GpuBuffer(ByteBuffer source) {
        data = ByteBuffer.allocate(source.remaining()).order(ByteOrder.nativeOrder());
        data.put(source.duplicate()).flip();
    }

    public ByteBuffer data() { return data.duplicate().order(ByteOrder.nativeOrder()); }

    public boolean isClosed() { return closed; }

    @Override
    public void close() { closed = true; }
}
