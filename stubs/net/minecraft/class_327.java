// Stand-in for the game's TextRenderer; the stand-in DrawContext draws text itself.
package net.minecraft;

public class class_327 {}
