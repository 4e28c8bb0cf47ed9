// Stand-in for Blaze3D's RenderSystem, with no GPU: one recording device, the dynamic uniforms and the model-view matrix.
package com.mojang.blaze3d.systems;

import net.minecraft.class_11282;

import org.joml.Matrix4f;

public final class RenderSystem {
    private static final RecordingDevice DEVICE = new RecordingDevice();
    private static final class_11282 DYNAMIC_UNIFORMS = new class_11282();
    private static final Matrix4f MODEL_VIEW = new Matrix4f();

    public static GpuDevice getDevice() { return DEVICE; }

    public static class_11282 getDynamicUniforms() { return DYNAMIC_UNIFORMS; }

    public static Matrix4f getModelViewMatrix() { return MODEL_VIEW; }

    /** The game binds its projection, fog and lighting here; with no GPU there is nothing to bind. */
    public static void bindDefaultUniforms(RenderPass pass) {}
}
