// Stand-in for Blaze3D's RenderPass: the calls the mod makes on one pass.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_12137;

/**
 * Declares only some of Blaze3D's RenderPass calls, with no scissor, plain draw or debug groups.
 */
public interface RenderPass extends AutoCloseable {
    void setPipeline(RenderPipeline pipeline);

    void setUniform(String name, GpuBufferSlice slice);

    void bindTexture(String name, GpuTextureView view, class_12137 sampler);

    void setVertexBuffer(int slot, GpuBuffer buffer);

    void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 indexType);

    void drawIndexed(int baseVertex, int firstIndex, int count, int instanceCount);

    @Override
    void close();
}
