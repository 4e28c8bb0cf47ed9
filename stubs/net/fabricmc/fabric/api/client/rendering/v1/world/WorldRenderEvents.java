// Stand-in for Fabric API's WorldRenderEvents: the host fires END_MAIN once a frame, after the main world pass.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<EndMain> END_MAIN = new Event<>(listeners -> context -> {
        for (EndMain listener : listeners) listener.endMain(context);
    });

    @FunctionalInterface
    public interface EndMain {
        void endMain(WorldRenderContext context);
    }
}
