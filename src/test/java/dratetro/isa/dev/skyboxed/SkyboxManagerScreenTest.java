package dratetro.isa.dev.skyboxed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RecordingDevice;
import com.mojang.blaze3d.systems.RenderSystem;

import dratetro.isa.dev.skyboxed.client.gui.SkyboxManagerScreen;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxConfig;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxStorage;
import dratetro.isa.dev.skyboxed.example.ExampleHost;

import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1043;
import net.minecraft.class_11909;
import net.minecraft.class_1011;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_446;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The grid is 4 cells of 100 px a row in a 480x270 window: cell i is at x = 25 + 110 * (i % 4), y = 50 + 110 * (i / 4). */
class SkyboxManagerScreenTest {

    /**
     * The colour where nothing is drawn; comparing a pixel with it shows that a cell, border or
     * title is absent.
     */
    private static final int BACKGROUND = 0xFF202020;
    /**
     * The id under which the selected skybox texture is registered; tests look it up to check
     * downscaling and the texture bound for drawing.
     */
    private static final class_2960 SKYBOX = class_2960.method_60655("skyboxed", "skybox/current");

    @TempDir
    static Path gameDir;
    static class_310 client;
    static Path dir;
    /**
     * The same device serves every frame, so frame() clears its draw list before firing END_MAIN.
     */
    static RecordingDevice device = (RecordingDevice) RenderSystem.getDevice();
    SkyboxManagerScreen screen;

    @BeforeAll
    static void startGame() throws Exception {
        // A relative game directory, so the saved path has to be made absolute.
        client = new class_310(Path.of("").toAbsolutePath().relativize(gameDir).toFile(), 480, 270);
        ExampleHost.loadMod();
        dir = SkyboxStorage.getSkyboxDir();
    }

    @BeforeEach
    void emptyFolder() throws Exception {
        TestGame.empty(dir);
        SkyboxManager.INSTANCE.clearSkybox();
    }

    /**
     * Opening through method_1507 sets client.field_1755, which the back test then checks.
     */
    private void open(class_437 parent) {
        screen = new SkyboxManagerScreen(parent);
        client.method_1507(screen);
    }

    /**
     * Each call uses a fresh canvas, so pixels from an earlier render cannot linger.
     */
    private class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332(480, 270);
        screen.method_25394(context, mouseX, mouseY, 0);
        return context;
    }

    private void click(double x, double y) {
        screen.method_25402(new class_11909(x, y), false);
    }

    private List<Integer> frame() {
        device.drawnIndexCounts.clear();
        WorldRenderEvents.END_MAIN.invoker().endMain(null);
        // The device's own list is returned, so it must be read before the next frame clears it.
        return device.drawnIndexCounts;
    }

    /**
     * Only the ids thumbnails/0 to thumbnails/499 are probed, so a thumbnail numbered higher would
     * not be counted.
     */
    private static Set<class_2960> thumbnails() {
        return IntStream.range(0, 500).mapToObj(i -> class_2960.method_60655("skyboxed", "thumbnails/" + i))
                .filter(id -> client.method_1531().method_4619(id) != null).collect(Collectors.toSet());
    }

    @Test
    void gridShowsEveryImageSortedByNameWithHoverOutlineAndSelectionBorder() throws Exception {
        TestGame.image(dir.resolve("c.png"), 30, 10, 0x0000FF);
        TestGame.image(dir.resolve("a.png"), 10, 30, 0xFF0000);
        // Names sort by plain character order, so B.JPEG comes before a.png and c.png; cells 0, 1
        // and 2 are centred at x 75, 185 and 295, at y 100.
        TestGame.image(dir.resolve("B.JPEG"), 10, 10);
        Files.writeString(dir.resolve("notes.txt"), "not an image");
        open(null);
        class_332 context = render(0, 0);
        assertEquals(0xFF000000, context.canvas.getRGB(75, 100), "B.JPEG sorts first");
        assertEquals(0xFFFF0000, context.canvas.getRGB(185, 100));
        assertEquals(0xFF0000FF, context.canvas.getRGB(295, 100));
        assertEquals(BACKGROUND, context.canvas.getRGB(405, 100), "notes.txt gets no cell");
        assertTrue(IntStream.range(200, 280).anyMatch(x -> context.canvas.getRGB(x, 20) != BACKGROUND), "title drawn");

        // The pointer at (190, 60) is inside cell 1 (x 135 to 235, y 50 to 150), so that cell's
        // corner turns white. After the click, the pixel just outside that corner, at (134, 49),
        // is green, while cell 0's matching pixel stays background.
        assertEquals(0xFFFFFFFF, render(190, 60).canvas.getRGB(135, 50), "hover outline");
        click(190, 60);
        class_332 selected = render(0, 0);
        assertEquals(0xFF00FF00, selected.canvas.getRGB(134, 49), "selection border");
        assertEquals(BACKGROUND, selected.canvas.getRGB(24, 49));
    }

    @Test
    void droppedImagesAreStoredUnderUniqueNamesAndOtherFilesIgnored(@TempDir Path from) throws Exception {
        TestGame.image(dir.resolve("sky.png"), 8, 8, 0xFF0000);
        Path sky = TestGame.image(from.resolve("sky.png"), 8, 8, 0x00FF00);
        Path gif = TestGame.image(from.resolve("sky.gif"), 8, 8);
        open(null);
        // sky.png already exists and is dropped twice, so the copies become sky_1.png and
        // sky_2.png; the GIF is left out, while .JPG and .jpeg are kept.
        screen.method_29638(List.of(sky, sky, TestGame.image(from.resolve("b.JPG"), 8, 8), TestGame.image(from.resolve("c.jpeg"), 8, 8), gif));

        assertEquals(List.of("b.JPG", "c.jpeg", "sky.png", "sky_1.png", "sky_2.png"), Arrays.stream(dir.toFile().list()).sorted().toList());
        // sky_2.png is fifth by name, so it fills cell 4, which starts the second row at x 25 to
        // 125 and y 160 to 260.
        assertEquals(0xFF00FF00, render(0, 0).canvas.getRGB(75, 210), "the grid shows sky_2.png");
    }

    @Test
    void imageLargerThan2048IsDownscaledKeepingItsAspect() throws Exception {
        SkyboxManager.INSTANCE.selectSkybox(TestGame.image(dir.resolve("wide.png"), 4100, 1000));
        class_1011 image = ((class_1043) client.method_1531().method_4619(SKYBOX)).method_4525();
        // 4100 by 1000 is scaled by 2048 / 4100, giving a height of about 499.5, which ends up as
        // 499.
        assertEquals(List.of(2048, 499), List.of(image.method_4307(), image.method_4323()));
    }

    private void assertClickSelects(int y, int index) {
        click(75, y);
        assertEquals(SkyboxStorage.getSkyboxImages().get(index), SkyboxManager.INSTANCE.getCurrentPath(), "click at y " + y);
    }

    /**
     * Nine images fill three rows. A notch up at the top changes nothing, so y 50 still hits cell
     * 0. One notch down shifts the grid by 30: cell 0 then ends at y 120 and cell 4 starts at 130.
     * Ten notches would be 300 px, but scrolling stops at 150, where row 2 spans y 120 to 220, so
     * both clicks hit cell 8.
     */
    @Test
    void scrollMovesThirtyPixelsANotchAndStopsAtTheTopAndTheLastRow() throws Exception {
        for (int i = 0; i < 9; i++) TestGame.image(dir.resolve(i + ".png"), 4, 4);
        open(null);
        screen.method_25401(75, 100, 0, 1);
        render(0, 0);
        assertClickSelects(50, 0);

        screen.method_25401(75, 100, 0, -1);
        render(0, 0);
        assertClickSelects(120, 0);
        assertClickSelects(130, 4);

        screen.method_25401(75, 100, 0, -10);
        render(0, 0);
        assertClickSelects(120, 8);
        assertClickSelects(220, 8);
    }

    @Test
    void clickSelectsAndFramesDrawTheSkyboxUntilClearKeepingTheSavedChoice() throws Exception {
        Path image = TestGame.image(dir.resolve("a.png"), 16, 8);
        open(null);
        // (30, 55) is inside cell 0.
        click(30, 55);
        Path config = gameDir.resolve("config/skyboxed.json");
        String saved = Files.readString(config);
        assertEquals(image.toAbsolutePath().toString(), SkyboxConfig.load().selectedSkybox);
        assertEquals(image, SkyboxManager.INSTANCE.getCurrentPath());
        // One draw of 6144 indices over 1089 vertices of 24 bytes each, with the highest index
        // 1088. This matches a 33 by 33 vertex grid, where 32 × 32 quads × 6 = 6144.
        assertEquals(List.of(6144), frame());
        assertSame(client.method_1531().method_4619(SKYBOX).method_71659(), device.textures.get("Sampler0"));
        assertEquals(1089 * 24, device.vertexBuffer.data().remaining());
        IntBuffer indices = device.indexBuffer.data().asIntBuffer();
        assertEquals(6144, indices.remaining());
        assertEquals(1088, IntStream.range(0, 6144).map(indices::get).max().getAsInt());

        // Both buffers are kept here because the next render pass would reset the device's fields.
        var buffers = List.of(device.vertexBuffer, device.indexBuffer);
        // A click at (190, 220) clears the skybox: the texture is unregistered, both buffers are
        // closed and nothing is drawn, yet the config file stays byte for byte the same.
        click(190, 220);
        assertFalse(SkyboxManager.INSTANCE.isActive());
        assertNull(client.method_1531().method_4619(SKYBOX));
        assertTrue(buffers.stream().allMatch(buffer -> buffer.isClosed()));
        assertEquals(List.of(), frame());
        assertEquals(saved, Files.readString(config));
        assertEquals(BACKGROUND, render(0, 0).canvas.getRGB(24, 49), "no selection border");
    }

    @Test
    void backOverTheGridReleasesTheThumbnailsAndShowsTheParent() throws Exception {
        for (int i = 0; i < 7; i++) TestGame.image(dir.resolve(i + ".png"), 8, 8);
        // Thumbnails left from earlier tests are subtracted, so only the seven registered by this
        // opening are counted.
        Set<class_2960> before = thumbnails();
        class_437 parent = new class_446();
        open(parent);
        Set<class_2960> opened = thumbnails();
        opened.removeAll(before);
        assertEquals(7, opened.size());

        // With seven images, (290, 220) also lies inside cell 6 (x 245 to 345, y 160 to 260); the
        // click must go back without selecting that cell.
        click(290, 220);
        assertSame(parent, client.field_1755);
        assertNull(SkyboxManager.INSTANCE.getCurrentPath(), "the cell under the button is not selected");
        assertTrue(opened.stream().noneMatch(thumbnails()::contains));
    }

    @Test
    void storageGivesANameWithoutExtensionPngAndDeletesAnImageOnce() throws Exception {
        Path image = TestGame.image(dir.resolve("c.png"), 4, 4);
        // uniqueFileName takes a name without extension and adds .png, with _1 because c.png
        // exists.
        assertEquals("c_1.png", SkyboxStorage.uniqueFileName("c"));
        assertTrue(SkyboxStorage.deleteImage(image));
        // The second delete reports false because the file is already gone.
        assertFalse(SkyboxStorage.deleteImage(image));
        assertEquals(List.of(), SkyboxStorage.getSkyboxImages());
    }
}
