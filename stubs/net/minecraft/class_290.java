// Stand-in for the game's VertexFormats: position (3 floats), texture (2 floats), colour (4 bytes) is 24 bytes.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_290 {
    public static final VertexFormat field_1575 = new VertexFormat(24);
}
