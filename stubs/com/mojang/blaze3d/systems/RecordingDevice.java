// Stand-in GPU device, with no GPU: buffers keep their bytes and every render pass is recorded,
// so a run can see what was drawn.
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

public class RecordingDevice implements GpuDevice, CommandEncoder {
    public final List<RecordedPass> passes = new ArrayList<>();

    @Override
    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        return new GpuBuffer(data);
    }

    @Override
    public CommandEncoder createCommandEncoder() {
        return this;
    }

    @Override
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorAttachment, OptionalInt clearColor,
                                       GpuTextureView depthAttachment, OptionalDouble clearDepth) {
        RecordedPass pass = new RecordedPass();
        passes.add(pass);
        return pass;
    }

    public static class RecordedPass implements RenderPass {
        public final Map<String, GpuTextureView> textures = new HashMap<>();
        public GpuBuffer vertexBuffer;
        public GpuBuffer indexBuffer;
        public final List<Integer> drawnIndexCounts = new ArrayList<>();

        @Override
        public void setPipeline(RenderPipeline pipeline) {
        }

        @Override
        public void setUniform(String name, GpuBufferSlice slice) {
        }

        @Override
        public void bindTexture(String name, GpuTextureView view, class_12137 sampler) {
            textures.put(name, view);
        }

        @Override
        public void setVertexBuffer(int slot, GpuBuffer buffer) {
            vertexBuffer = buffer;
        }

        @Override
        public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 indexType) {
            indexBuffer = buffer;
        }

        @Override
        public void drawIndexed(int baseVertex, int firstIndex, int count, int instanceCount) {
            drawnIndexCounts.add(count);
        }

        @Override
        public void close() {
        }
    }
}
