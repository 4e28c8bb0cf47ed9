/*
 * Static helpers for the skybox image folder, a skyboxed directory inside the path held in the
 * client's field_1697. They resolve and create that folder once, list image files, save decoded
 * images, pick non-clashing names, delete files and fetch the default image from a URL. Every
 * method except deleteImage goes through getSkyboxDir, so the first such call creates the folder.
 */
package dratetro.isa.dev.skyboxed.client.skybox;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1011;
import net.minecraft.class_310;

public class SkyboxStorage {

    private static final String DIR_NAME = "skyboxed";
    /**
     * Cached on first use, so the directory is resolved and created once per run.
     */
    private static Path skyboxDir;

    public static Path getSkyboxDir() {
        if (skyboxDir == null) {
            skyboxDir = class_310.method_1551().field_1697.toPath().resolve(DIR_NAME);
            try {
                Files.createDirectories(skyboxDir);
            } catch (IOException e) {
                // A creation failure is rethrown unchecked, so it reaches whichever caller first
                // asked for the folder.
                throw new RuntimeException("Failed to create skybox directory", e);
            }
        }
        return skyboxDir;
    }

    public static List<Path> getSkyboxImages() {
        List<Path> images = new ArrayList<>();
        Path dir = getSkyboxDir();
        // Returns an empty list when the folder is not a directory or listing fails.
        if (Files.isDirectory(dir)) {
            try (Stream<Path> stream = Files.list(dir)) {
                stream.filter(p -> {
                            String name = p.getFileName().toString().toLowerCase();
                            return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
                        })
                        .sorted(Comparator.comparing(p -> p.getFileName().toString()))
                        .forEach(images::add);
            } catch (IOException ignored) {}
        }
        return images;
    }

    public static Path saveImage(class_1011 image, String fileName) throws IOException {
        // Returns the resolved path; callers choose the name with uniqueFileName first.
        Path path = getSkyboxDir().resolve(fileName);
        image.method_4314(path);
        return path;
    }

    public static String uniqueFileName(String originalName) {
        Path dir = getSkyboxDir();
        // Splits at the last dot, and the extension defaults to .png when there is none. If
        // sky.jpg and sky_1.jpg both exist, "sky.jpg" becomes "sky_2.jpg".
        String base = originalName.contains(".") ? originalName.substring(0, originalName.lastIndexOf('.')) : originalName;
        String ext = originalName.contains(".") ? originalName.substring(originalName.lastIndexOf('.')) : ".png";
        Path candidate = dir.resolve(base + ext);
        if (!Files.exists(candidate)) return base + ext;

        int counter = 1;
        while (Files.exists(dir.resolve(base + "_" + counter + ext))) {
            counter++;
        }
        return base + "_" + counter + ext;
    }
 
    public static boolean deleteImage(Path path) {
        try {
            // Returns false both when the file was absent and when deletion fails.
            return Files.deleteIfExists(path);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean downloadDefaultSkybox(String url) {
        try {
            Path target = getSkyboxDir().resolve("default_skybox.png");

            // The response is decoded as an image before writing, so a non-image response fails;
            // any exception is logged and yields false.
            try (InputStream in = new URL(url).openStream();
                 class_1011 image = class_1011.method_4309(in)) {
                image.method_4314(target);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
