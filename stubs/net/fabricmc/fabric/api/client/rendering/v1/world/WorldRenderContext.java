// Stand-in for Fabric API's WorldRenderContext, handed to world render listeners.
package net.fabricmc.fabric.api.client.rendering.v1.world;

public interface WorldRenderContext {}
