// Stand-in for Blaze3D's VertexFormat: the size of one vertex, with the draw modes and index types the mod names.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final int vertexSize;

    public VertexFormat(int vertexSize) { this.vertexSize = vertexSize; }

    public int getVertexSize() { return vertexSize; }

    /** Draw mode: TRIANGLES. */
    public enum class_5596 { field_27379 }

    /** Index type: INT. */
    public enum class_5595 { field_27373 }
}
