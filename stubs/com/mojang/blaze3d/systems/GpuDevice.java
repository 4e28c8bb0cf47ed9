// Stand-in for Blaze3D's GpuDevice: creates buffers and command encoders.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

public interface GpuDevice {
    GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data);

    CommandEncoder createCommandEncoder();
}
