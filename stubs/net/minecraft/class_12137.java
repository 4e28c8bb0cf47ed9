// Stand-in for Blaze3D's GpuSampler (obfuscated in the game), with no GPU.
package net.minecraft;

public class class_12137 {}
