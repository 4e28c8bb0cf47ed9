// Stand-in for the game's Positioner: how a layout aligns a widget.
package net.minecraft;

public interface class_7847 {
    default class_7847 method_46470() { return this; }

    default class_7847 method_46474() { return this; }
}
