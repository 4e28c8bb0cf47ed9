// Stand-in shell for the game's WorldRenderer: the members the mixins name.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class class_761 {
    private class_9975 field_53075;

    private static void method_62215(GpuBufferSlice fog, class_12076 state, class_9975 skyRendering) {
        skyRendering.method_62312();
    }
}
