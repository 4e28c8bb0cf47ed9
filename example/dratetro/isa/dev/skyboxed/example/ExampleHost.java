// Example host: does the game's and Fabric Loader's part for the mod over the stand-ins in stubs/, and no more.
// Arguments: game directory [width height]. Commands on standard input, one a line:
// join, tick, key, drop FILE..., click X Y, scroll N, frame, shot FILE.
package dratetro.isa.dev.skyboxed.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RecordingDevice;
import com.mojang.blaze3d.systems.RenderSystem;

import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * main builds the class_310 before loadMod, as both test classes also do before starting the mod.
 */
public class ExampleHost {

    /** As Fabric Loader does: reads the mod's fabric.mod.json and calls each main, then each client entrypoint. */
    public static void loadMod() throws Exception {
        JsonObject entrypoints;
        // The descriptor is read from the classpath root; if it is absent, getResourceAsStream
        // gives null and the InputStreamReader constructor throws a NullPointerException.
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint is created and run before any client one, each in array order.
        // Each named class needs a public no-argument constructor and must implement the cast
        // interface, or the reflection or the cast throws. A missing "main" or "client" array
        // makes getAsJsonArray return null, so the loop throws.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static void main(String[] args) throws Exception {
        // Width and height are read only when both are given, so the arguments "run 800" still
        // give 480x270.
        int width = args.length > 2 ? Integer.parseInt(args[1]) : 480;
        int height = args.length > 2 ? Integer.parseInt(args[2]) : 270;
        // A relative game directory, including the default run, is resolved against the working
        // directory.
        class_310 client = new class_310(new File(args.length > 0 ? args[0] : "run").getAbsoluteFile(), width, height);
        loadMod();
        RecordingDevice device = (RecordingDevice) RenderSystem.getDevice();
        // The last click position is reused as the pointer by scroll and frame, starting at 0,0.
        int mouseX = 0;
        int mouseY = 0;
        // Holds the latest screen render for shot; it keeps that render even after the screen
        // closes.
        class_332 drawn = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Trimming first puts the command in words[0]; a blank line splits to one empty word,
            // which the empty case ignores.
            String[] words = line.trim().split("\\s+");
            // Read before the command runs, so drop, click and scroll act on the screen that was
            // open when the line arrived.
            class_437 screen = client.field_1755;
            // Screen commands with no open screen are refused and, through continue, also skip the
            // status line.
            if (screen == null && List.of("drop", "click", "scroll").contains(words[0])) {
                System.out.println("no screen is open");
                continue;
            }
            switch (words[0]) {
                case "join" -> client.field_1724 = new class_746();
                case "key", "tick" -> {
                    if (words[0].equals("key")) {
                        // key binds every registered binding to code 79 and presses it before the
                        // tick, so the tick listener sees a press although the binding ships
                        // unbound.
                        for (class_304 key : KeyBindingHelper.REGISTERED) {
                            key.setBoundKey(79); // O
                            key.press();
                        }
                    }
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
                // Every word after drop becomes one path, so a file name containing spaces cannot
                // be dropped.
                case "drop" -> screen.method_29638(Arrays.stream(words, 1, words.length).map(Path::of).toList());
                case "click" -> {
                    // Missing or non-numeric arguments throw here, and main lets the exception end
                    // the host.
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    screen.method_25402(new class_11909(mouseX, mouseY), false);
                }
                // Scroll has no position of its own: it uses the last click and a horizontal
                // amount of zero.
                case "scroll" -> screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[1]));
                case "frame" -> {
                    // The list is cleared first so only this frame's draws are printed; the device
                    // resets the bound textures at each new render pass.
                    device.drawnIndexCounts.clear();
                    WorldRenderEvents.END_MAIN.invoker().endMain(null);
                    for (int count : device.drawnIndexCounts) {
                        System.out.println("drew " + count + " indices with texture " + device.textures.get("Sampler0"));
                    }
                    if (device.drawnIndexCounts.isEmpty()) System.out.println("nothing drawn in the world");
                    // The world event fires even with no screen open; a screen, if present, is
                    // drawn on a new canvas of the window size, with the last click as the
                    // pointer.
                    if (screen != null) {
                        drawn = new class_332(width, height);
                        screen.method_25394(drawn, mouseX, mouseY, 0);
                    }
                }
                case "shot" -> {
                    // shot always writes PNG data, whatever extension the file name has.
                    if (drawn == null) System.out.println("no frame drawn yet");
                    else ImageIO.write(drawn.canvas, "png", new File(words[1]));
                }
                case "" -> { }
                default -> System.out.println("unknown command: " + words[0]);
            }
            // Printed after every command, unknown and empty ones included, and it rereads
            // field_1755 so that a screen the command opened or closed shows here.
            System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName())
                    + ", skybox: " + SkyboxManager.INSTANCE.getCurrentPath() + ", active: " + SkyboxManager.INSTANCE.isActive());
        }
    }
}
