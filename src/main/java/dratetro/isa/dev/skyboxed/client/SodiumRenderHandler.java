/*
 * Hooks the end of the main world render and draws the skybox sphere there whenever a skybox is
 * active.
 */
package dratetro.isa.dev.skyboxed.client;

import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class SodiumRenderHandler {


    public static void register() {
        WorldRenderEvents.END_MAIN.register(context -> {
            if (SkyboxManager.INSTANCE.isActive()) {
                SkyboxManager.INSTANCE.render();
            }
        });
    }
}
