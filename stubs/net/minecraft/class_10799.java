// Stand-in for the game's RenderPipelines: the two the mod names.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_10799 {
    public static final RenderPipeline field_56883 = new RenderPipeline();
    public static final RenderPipeline field_56875 = new RenderPipeline();
}
