// Stand-in shell for the game's SkyRenderState: the member SkyRenderMixin sets.
package net.minecraft;

public class class_12076 {
    public class_2874.class_12326 field_64464 = class_2874.class_12326.field_64385;
}
