/*
 * Screen that shows the images in the skybox folder as a scrollable grid of thumbnails. On init
 * and after a file drop, refreshImages frees the old thumbnail textures, rescans the folder and
 * registers one texture per readable image. Rendering lays out the grid, and the click handler
 * hit-tests it with the same column and offset math; a click hands the path to SkyboxManager.
 * Clear drops the active skybox, and closing frees the thumbnails before returning to the parent
 * screen.
 */
package dratetro.isa.dev.skyboxed.client.gui;

import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;
import dratetro.isa.dev.skyboxed.client.skybox.SkyboxStorage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SkyboxManagerScreen extends class_437 {

    private static final class_2561 TITLE = class_2561.method_43470("Skybox Manager");
    private static final int THUMBNAIL_SIZE = 100;
    private static final int PADDING = 10;
    /**
     * Static so every opened screen gets new texture ids; an id is never reused, even after its
     * texture is freed.
     */
    private static int thumbnailIdCounter = 0;

    private final class_437 parent;
    private List<Path> skyboxImages = new ArrayList<>();
    /**
     * Entries exist only for images that decoded; render skips a path without one, leaving a blank
     * cell that still shows hover and selection outlines.
     */
    private Map<Path, class_2960> thumbnailTextures = new HashMap<>();
    private Map<Path, int[]> thumbnailSizes = new HashMap<>(); // width, height for each
    private Path selectedPath = null;
    private int scrollOffset = 0;

    public SkyboxManagerScreen(class_437 parent) {
        super(TITLE);
        this.parent = parent;
        // Starts highlighted on whatever skybox is active, which may be null.
        this.selectedPath = SkyboxManager.INSTANCE.getCurrentPath();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        refreshImages();

        // Back and Clear sit 60 pixels above the bottom, centred as a pair: at width 400, Clear
        // spans 110 to 190 and Back spans 210 to 290.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), (button) -> {
            this.method_25419();
        }).method_46434(this.field_22789 / 2 + 10, this.field_22790 - 60, 80, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear"), (button) -> {
            SkyboxManager.INSTANCE.clearSkybox();
            // Clearing the highlight too makes the green outline disappear at once.
            selectedPath = null;
        }).method_46434(this.field_22789 / 2 - 90, this.field_22790 - 60, 80, 20).method_46431());
    }

    private void refreshImages() {
        // Old ids must be released before the maps are cleared, or those textures would stay
        // registered with nothing referring to them.
        unloadTextures();
        skyboxImages = SkyboxStorage.getSkyboxImages();
        thumbnailTextures.clear();
        thumbnailSizes.clear();

        for (Path path : skyboxImages) {
            // A new id is taken even when the image then fails to load.
            class_2960 textureId = class_2960.method_60655("skyboxed", "thumbnails/" + (thumbnailIdCounter++));
            try (InputStream in = Files.newInputStream(path)) {
                // The decoded image becomes the texture's pixel data, so it is not closed in this
                // block.
                class_1011 img = class_1011.method_4309(in);
                thumbnailSizes.put(path, new int[]{img.method_4307(), img.method_4323()});

                class_1043 tex = new class_1043(() -> "Skybox thumbnail", img);
                class_310.method_1551().method_1531().method_4616(textureId, tex);
                thumbnailTextures.put(path, textureId);
            } catch (IOException e) {
                // An unreadable file is logged and left without a thumbnail; the rest still load.
                e.printStackTrace();
            }
        }
    }

    private void unloadTextures() {
        class_1060 tm = class_310.method_1551().method_1531();
        for (class_2960 id : thumbnailTextures.values()) {
            tm.method_4615(id);
        }
    }

    @Override
    public void method_29638(List<Path> files) {
        for (Path file : files) {
            String name = file.getFileName().toString().toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                try (InputStream in = Files.newInputStream(file);
                     class_1011 image = class_1011.method_4309(in)) {
                    String fileName = SkyboxStorage.uniqueFileName(file.getFileName().toString());
                    SkyboxStorage.saveImage(image, fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        refreshImages();
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        this.method_25420(guiGraphics, mouseX, mouseY, delta);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
        guiGraphics.method_27534(this.field_22793, class_2561.method_43470("Drag & drop images here"),
                this.field_22789 / 2, 30, 0xFF888888);

        // Each cell takes 110 pixels and 20 are kept as margin: width 480 gives 460 / 110 = 4
        // columns spanning 4 * 110 - 10 = 430 pixels, so startX = (480 - 430) / 2 = 25. At least
        // one column is kept on narrow windows.
        int cols = Math.max(1, (this.field_22789 - PADDING * 2) / (THUMBNAIL_SIZE + PADDING));
        int startX = (this.field_22789 - (cols * (THUMBNAIL_SIZE + PADDING) - PADDING)) / 2;
        int startY = 50;
        // Ceiling division: 5 images in 4 columns make 2 rows.
        int totalRows = (skyboxImages.size() + cols - 1) / cols;
        int contentHeight = totalRows * (THUMBNAIL_SIZE + PADDING);
        // The scrollable area is the height less 90 pixels, and the clamp here is the only upper
        // bound on scrollOffset, applied each frame.
        int maxScroll = Math.max(0, contentHeight - (this.field_22790 - 90));
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        for (int i = 0; i < skyboxImages.size(); i++) {
            Path path = skyboxImages.get(i);
            int col = i % cols;
            int row = i / cols;
            int x = startX + col * (THUMBNAIL_SIZE + PADDING);
            int y = startY + row * (THUMBNAIL_SIZE + PADDING) - scrollOffset;

            // Cells wholly above or below the screen are not drawn, but their index still counts
            // toward the layout.
            if (y < -THUMBNAIL_SIZE || y > this.field_22790) continue;

            class_2960 texId = thumbnailTextures.get(path);
            if (texId != null) {
                int[] size = thumbnailSizes.get(path);
                if (size != null) {
                    // The whole image, whatever its size, is scaled into a 100 by 100 cell, so
                    // non-square images are stretched.
                    guiGraphics.method_25293(
                            class_10799.field_56883,
                            texId,
                            x,
                            y,
                            0.0F,
                            0.0F,
                            THUMBNAIL_SIZE,
                            THUMBNAIL_SIZE,
                            size[0],  // region width
                            size[1],  // region height
                            size[0],  // total width
                            size[1],  // total height
                            0xFFFFFFFF // tint white
                    );

                }
            }

            boolean hovered = mouseX >= x && mouseX <= x + THUMBNAIL_SIZE &&
                    mouseY >= y && mouseY <= y + THUMBNAIL_SIZE;
            if (hovered) {
                // Hover draws a white outline and the file name centred just under the cell.
                guiGraphics.method_73198(x, y, THUMBNAIL_SIZE, THUMBNAIL_SIZE, 0xFFFFFFFF);
                guiGraphics.method_25300(this.field_22793,
                        path.getFileName().toString(), x + THUMBNAIL_SIZE / 2,
                        y + THUMBNAIL_SIZE + 2, 0xFFFFFFFF);
            }

            if (path.equals(selectedPath)) {
                // The selected cell gets a green outline one pixel outside the hover outline.
                guiGraphics.method_73198(x - 1, y - 1, THUMBNAIL_SIZE + 2, THUMBNAIL_SIZE + 2, 0xFF00FF00);
            }
        }

        super.method_25394(guiGraphics, mouseX, mouseY, delta);
    }


    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        // The buttons are drawn over the grid, so they take the click first.
        if (super.method_25402(event, doubleClick)) return true;
        // This layout must match the one in method_25394, or clicks would pick the wrong
        // thumbnail.
        int cols = Math.max(1, (this.field_22789 - PADDING * 2) / (THUMBNAIL_SIZE + PADDING));
        int startX = (this.field_22789 - (cols * (THUMBNAIL_SIZE + PADDING) - PADDING)) / 2;
        int startY = 50;

        for (int i = 0; i < skyboxImages.size(); i++) {
            Path path = skyboxImages.get(i);
            int col = i % cols;
            int row = i / cols;
            int x = startX + col * (THUMBNAIL_SIZE + PADDING);
            int y = startY + row * (THUMBNAIL_SIZE + PADDING) - scrollOffset;

            // The first cell containing the point wins; edges are inclusive, as in the hover test.
            if (mouseX >= x && mouseX <= x + THUMBNAIL_SIZE &&
                    mouseY >= y && mouseY <= y + THUMBNAIL_SIZE) {
                selectedPath = path;
                SkyboxManager.INSTANCE.selectSkybox(path);
                return true;
            }
        }
        // A click on empty space is left unhandled.
        return false;
    }


    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel step moves 30 pixels and scrolling up lowers the offset; the cast applies
        // before the multiply, so a delta of 0.5 moves nothing. The lower bound is 0 here, and the
        // upper bound is set on the next render.
        scrollOffset = Math.max(0, scrollOffset - (int) scrollY * 30);
        return true;
    }


    @Override
    public void method_25419() {
        // Frees the thumbnails before switching screens so their textures do not outlive this one.
        unloadTextures();
        class_310.method_1551().method_1507(parent);
    }
}
