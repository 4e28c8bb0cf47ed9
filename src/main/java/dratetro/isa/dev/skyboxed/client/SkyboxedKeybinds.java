/*
 * Registers one key binding and, at the end of each client tick, opens the skybox manager screen
 * for each pending press.
 */
package dratetro.isa.dev.skyboxed.client;

import dratetro.isa.dev.skyboxed.client.gui.SkyboxManagerScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class SkyboxedKeybinds {

    private static final class_304 OPEN_SKYBOX_MANAGER = new class_304(
            "key.skyboxed.openManager",
            -1,
            class_304.class_11900.field_62556
    );

    public static void register() {
        KeyBindingHelper.registerKeyBinding(OPEN_SKYBOX_MANAGER);


        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every queued press; each opens a fresh screen with a null parent, so
            // closing it passes null as the next screen.
            while (OPEN_SKYBOX_MANAGER.method_1436()) {
                    class_310.method_1551().method_1507(new SkyboxManagerScreen(null));
            }
        });
    }
}
