/*
 * Persists one selected skybox path as pretty-printed JSON under the game directory of the client
 * that class_310.method_1551() returns. load reads the file back through Gson and falls back to a
 * fresh instance. save writes the whole object, creating the config folder first.
 */
package dratetro.isa.dev.skyboxed.client.skybox;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

/**
 * The saved skybox choice, kept as JSON in config/skyboxed.json under the game directory.
 */
public class SkyboxConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Null until a choice is set; Gson leaves null fields out of the written JSON by default.
     */
    public String selectedSkybox;

    private static Path configFile() {
        return class_310.method_1551().field_1697.toPath().resolve("config").resolve("skyboxed.json");
    }

    public static SkyboxConfig load() {
        // A missing or unreadable file loads as an empty config.
        try (Reader reader = Files.newBufferedReader(configFile())) {
            SkyboxConfig config = GSON.fromJson(reader, SkyboxConfig.class);
            // Gson gives null for an empty file, so an empty file also loads as a fresh config.
            if (config != null) return config;
        } catch (Exception ignored) {}
        return new SkyboxConfig();
    }

    public void save() {
        try {
            Path file = configFile();
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
