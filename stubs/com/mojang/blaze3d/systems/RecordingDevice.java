// Stand-in GPU device, with no GPU: buffers keep their bytes, and it records what its render passes were given and drew.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

import net.minecraft.class_12137;

public class RecordingDevice implements GpuDevice, CommandEncoder, RenderPass {
    public final Map<String, GpuTextureView> textures = new HashMap<>();
    public GpuBuffer vertexBuffer;
    public GpuBuffer indexBuffer;
    /** The index count of each drawIndexed call since the list was last cleared. */
    public final List<Integer> drawnIndexCounts = new ArrayList<>();

    /**
     * Label and usage flags are ignored and the bytes are copied into heap memory, whereas the
     * game's device allocates a GPU buffer.
     */
    @Override
    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) { return new GpuBuffer(data); }

    @Override
    public CommandEncoder createCommandEncoder() { return this; }

    /**
     * Attachments and clear values are ignored; only the recorded textures and buffers are reset
     * for the new pass.
     */
    @Override
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorAttachment, OptionalInt clearColor,
                                       GpuTextureView depthAttachment, OptionalDouble clearDepth) {
        textures.clear();
        vertexBuffer = null;
        indexBuffer = null;
        return this;
    }

    @Override
    public void setPipeline(RenderPipeline pipeline) {}

    @Override
    public void setUniform(String name, GpuBufferSlice slice) {}

    @Override
    public void bindTexture(String name, GpuTextureView view, class_12137 sampler) { textures.put(name, view); }

    @Override
    public void setVertexBuffer(int slot, GpuBuffer buffer) { vertexBuffer = buffer; }

    @Override
    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 indexType) { indexBuffer = buffer; }

    @Override
    public void drawIndexed(int baseVertex, int firstIndex, int count, int instanceCount) { drawnIndexCounts.add(count); }

    @Override
    public void close() {}
}
