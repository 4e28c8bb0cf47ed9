// Stand-in for the game's DynamicUniforms, with no GPU: a write gives a slice of an empty buffer.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.nio.ByteBuffer;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class class_11282 {
    public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset,
                                       Matrix4fc textureMatrix) {
        return new GpuBufferSlice(new GpuBuffer(ByteBuffer.allocate(0)), 0, 0);
    }
}
