// Stand-in for the game's AbstractTexture, with no GPU: a labelled texture view and a sampler.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class class_1044 implements AutoCloseable {
    private final GpuTextureView view;
    private final class_12137 sampler = new class_12137();

    protected class_1044(String label) { this.view = new GpuTextureView(label); }

    public GpuTextureView method_71659() { return view; }

    public class_12137 method_75484() { return sampler; }

    @Override
    public void close() {}
}
