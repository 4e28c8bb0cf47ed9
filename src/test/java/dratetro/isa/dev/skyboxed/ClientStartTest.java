/*
 * Tests the mod's start-up through ExampleHost.loadMod, using a temporary game directory and a
 * local HTTP server whose /sky.png serves a 64x32 PNG. Before loading, each test saves a choice
 * and points the default download at that server through a system property. It then joins a player
 * and fires ticks. The tests check the key binding, the restore of a saved skybox, the fall-back
 * to the download, and the cases that select nothing.
 */
package dratetro.isa.dev.skyboxed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import dratetro.isa.dev.skyboxed.client.gui.SkyboxManagerScreen;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxConfig;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxStorage;
import dratetro.isa.dev.skyboxed.example.ExampleHost;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the mod anew; the listeners of earlier starts have already had their first tick with a player. */
class ClientStartTest {

    /**
     * One directory serves every test, so newGame empties the skybox folder and deletes the config
     * file instead of making a new one.
     */
    @TempDir
    static Path gameDir;
    static class_310 client;
    static Path skyboxDir;
    static HttpServer server;

    @BeforeAll
    static void startGameAndServer() throws Exception {
        // SkyboxConfig finds its file through class_310.method_1551(), so the client is built
        // before any start.
        client = new class_310(gameDir.toFile(), 480, 270);
        skyboxDir = SkyboxStorage.getSkyboxDir();
        byte[] served = Files.readAllBytes(TestGame.image(gameDir.resolve("served.png"), 64, 32));
        // Port 0 takes any free port; start reads the real one back into the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /sky.png is registered, so a request for /missing.png gets the HTTP server's 404.
        server.createContext("/sky.png", exchange -> {
            // The declared length equals the body, so the whole image is sent before close.
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
    }

    @BeforeEach
    void newGame() throws Exception {
        TestGame.empty(skyboxDir);
        Files.deleteIfExists(gameDir.resolve("config/skyboxed.json"));
        SkyboxManager.INSTANCE.clearSkybox();
        // Clearing the player makes the next joinAndTick the first tick with a player for the
        // listeners of this start.
        client.field_1724 = null;
    }

    private static void start(String download, String saved) throws Exception {
        // download is a path on the local server; /missing.png makes the download fail.
        System.setProperty("skyboxed.defaultSkyboxUrl", "http://127.0.0.1:" + server.getAddress().getPort() + download);
        SkyboxConfig config = new SkyboxConfig();
        // A null choice is left out of the saved JSON, matching a fresh config.
        config.selectedSkybox = saved;
        config.save();
        ExampleHost.loadMod();
    }

    private static void joinAndTick() {
        client.field_1724 = new class_746();
        TestGame.tick();
    }

    private static JsonObject resource(String name) {
        return JsonParser.parseReader(new InputStreamReader(ClientStartTest.class.getResourceAsStream(name))).getAsJsonObject();
    }

    @Test
    void loaderStartsTheModAndTheBoundKeyOpensTheManager() throws Exception {
        start("/sky.png", null);
        // Pins the exact set and order of client mixins declared in the resources.
        assertEquals("[\"LevelRendererAccessor\",\"SkyRenderMixin\",\"SkyRendererAccessor\",\"VideoSettingsMixin\"]",
                resource("/skyboxed.mixins.json").get("client").toString());
        class_304 key = KeyBindingHelper.REGISTERED.get(0);
        // The name returned by method_1431 must appear as a key in the English language file.
        assertTrue(resource("/assets/skyboxed/lang/en_us.json").has(key.method_1431()));
        // A press while the binding is unbound opens nothing, even once a player has joined.
        key.press();
        joinAndTick();
        assertNull(client.field_1755, "the key ships unbound");

        // Bound to 79 and pressed again, the next tick opens the manager; closing it returns to
        // the null parent.
        key.setBoundKey(79);
        key.press();
        TestGame.tick();
        assertInstanceOf(SkyboxManagerScreen.class, client.field_1755);
        client.field_1755.method_25419();
        assertNull(client.field_1755, "the parent is null");
    }

    @Test
    void savedSkyboxIsRestoredOnTheFirstTickWithAPlayer() throws Exception {
        TestGame.image(skyboxDir.resolve("a.png"), 8, 8);
        Path saved = TestGame.image(skyboxDir.resolve("b.png"), 8, 8).toAbsolutePath();
        start("/sky.png", saved.toString());
        // A tick with no player applies nothing; restoring waits for the join.
        TestGame.tick();
        assertFalse(SkyboxManager.INSTANCE.isActive(), "no player yet");
        joinAndTick();
        assertEquals(saved, SkyboxManager.INSTANCE.getCurrentPath());
        assertTrue(SkyboxManager.INSTANCE.isActive());
    }

    @Test
    void savedPathWhoseFileIsGoneFallsThroughToTheDefaultDownload() throws Exception {
        // The saved path names a file that was never written.
        start("/sky.png", skyboxDir.resolve("gone.png").toAbsolutePath().toString());
        joinAndTick();
        Path downloaded = skyboxDir.resolve("default_skybox.png");
        assertEquals(downloaded, SkyboxManager.INSTANCE.getCurrentPath());
        // A width of 64 shows the file is the served image, and the download then becomes the
        // saved choice.
        assertEquals(64, ImageIO.read(downloaded.toFile()).getWidth());
        assertEquals(downloaded.toAbsolutePath().toString(), SkyboxConfig.load().selectedSkybox);
    }

    @Test
    void failedDownloadSelectsNothing() throws Exception {
        start("/missing.png", null);
        joinAndTick();
        assertFalse(SkyboxManager.INSTANCE.isActive());
        // The 404 leaves no file behind in the skybox folder.
        assertEquals(List.of(), SkyboxStorage.getSkyboxImages());
    }

    @Test
    void imagesWithoutASavedChoiceSelectNothingAndDownloadNothing() throws Exception {
        // With an image present and no saved choice, nothing is downloaded: the folder still holds
        // only that image.
        Path image = TestGame.image(skyboxDir.resolve("a.png"), 8, 8);
        start("/sky.png", null);
        joinAndTick();
        assertFalse(SkyboxManager.INSTANCE.isActive());
        assertEquals(List.of(image), SkyboxStorage.getSkyboxImages());
    }
}
