// Stand-in for the game's ClientPlayerEntity: present once the player is in a world.
package net.minecraft;

public class class_746 {}
