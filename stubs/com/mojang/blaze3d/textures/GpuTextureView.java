// Stand-in for Blaze3D's GpuTextureView, with no GPU: only its label tells one from another.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
    private final String label;

    public GpuTextureView(String label) { this.label = label; }

    @Override
    public String toString() { return label; }
}
