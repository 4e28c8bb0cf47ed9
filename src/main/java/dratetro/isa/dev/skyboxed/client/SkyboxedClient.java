/*
 * Client entry point that registers the key binding and the world-render hook, then restores a
 * skybox once, on the first client tick where field_1724 is set. The restore prefers the path
 * stored in the config. If that is missing or the file is gone, and the storage folder holds no
 * images, it downloads a default image and selects it. If the folder already has images, nothing
 * is selected until the user picks one.
 */
package dratetro.isa.dev.skyboxed.client;

import dratetro.isa.dev.skyboxed.client.skybox.SkyboxConfig;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxStorage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class SkyboxedClient implements ClientModInitializer {

    private static final String DEFAULT_SKYBOX_URL = "https://i.postimg.cc/4dvStqgg/1371125.png";
    /**
     * Guards the tick listener so the restore runs once; the listener stays registered and only
     * skips afterwards.
     */
    private boolean initialized = false;

    @Override
    public void onInitializeClient() {
        SkyboxedKeybinds.register();
        SodiumRenderHandler.register();

        // Apply the saved skybox once the player exists
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!initialized && client.field_1724 != null) {
                initialized = true;
                applyInitialSkybox();
            }
        });
    }

    private void applyInitialSkybox() {
        SkyboxConfig config = SkyboxConfig.load();

        if (config.selectedSkybox != null && !config.selectedSkybox.isEmpty()) {
            Path savedPath = Path.of(config.selectedSkybox);
            if (Files.exists(savedPath)) {
                SkyboxManager.INSTANCE.selectSkybox(savedPath);
                return;
            }
        }

        List<Path> images = SkyboxStorage.getSkyboxImages();
        // With images present but no usable saved choice, nothing is selected.
        if (images.isEmpty()) {
            // The system property overrides the built-in URL; if the download fails, no skybox is
            // selected.
            if (SkyboxStorage.downloadDefaultSkybox(System.getProperty("skyboxed.defaultSkyboxUrl", DEFAULT_SKYBOX_URL))) {
                // This name must match the file that downloadDefaultSkybox writes.
                Path downloaded = SkyboxStorage.getSkyboxDir().resolve("default_skybox.png");
                SkyboxManager.INSTANCE.selectSkybox(downloaded);
            }
        }
    }
}
