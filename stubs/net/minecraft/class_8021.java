// Stand-in for the game's Widget, as a layout places it.
package net.minecraft;

public interface class_8021 {}
