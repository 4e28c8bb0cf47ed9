// Stand-in shell for the game's SkyRendering: the members the mixins name.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;

public class class_9975 {
    private final GpuBuffer field_55153 = null;
    private final class_1044 field_62948 = null;

    public void method_62312() {}
}
