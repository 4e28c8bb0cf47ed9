/*
 * Helpers shared by both test classes: tick fires END_CLIENT_TICK for the client that
 * class_310.method_1551() returns, image writes a solid-colour picture and returns its path, and
 * empty deletes a folder's entries.
 */
package dratetro.isa.dev.skyboxed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/** Test helpers: a client tick, a one-colour image, an emptied folder. */
final class TestGame {

    static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    static Path image(Path file, int width, int height) throws IOException {
        // A colour of 0 gives a black image.
        return image(file, width, height, 0);
    }

    static Path image(Path file, int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        // A .png ending, in any case, writes PNG; every other name gets JPEG bytes, so sky.gif
        // actually holds a JPEG.
        ImageIO.write(image, file.toString().toLowerCase().endsWith(".png") ? "png" : "jpg", file.toFile());
        return file;
    }

    static void empty(Path folder) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            // Only direct entries are deleted; a non-empty subfolder would make Files.delete
            // throw.
            for (Path file : files.toList()) Files.delete(file);
        }
    }
}
