// Stand-in for Blaze3D's RenderPipeline, with no GPU.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}
