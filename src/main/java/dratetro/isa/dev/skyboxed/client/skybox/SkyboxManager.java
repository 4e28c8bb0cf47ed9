/*
 * Single shared holder of the active skybox: the chosen image path, its texture under one fixed
 * id, and a sphere mesh in GPU vertex and index buffers. selectSkybox loads the texture, rebuilds
 * the mesh and saves the choice. clearSkybox releases the texture and both buffers. render, called
 * each frame while active, draws the sphere with that texture into the main render target. The
 * active flag is set before loading and turned off again if the image cannot be read.
 */
package dratetro.isa.dev.skyboxed.client.skybox;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_10799;
import net.minecraft.class_11282;
import net.minecraft.class_276;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class SkyboxManager {
    /**
     * Eager singleton; with the constructor private, all callers share this state.
     */
    public static final SkyboxManager INSTANCE = new SkyboxManager();

    /**
     * Every skybox is registered under this one id; loadTexture releases it before registering the
     * next image.
     */
    private static final class_2960 SKYBOX_TEXTURE_ID = class_2960.method_60655("skyboxed", "skybox/current");
    /**
     * Largest width or height kept; bigger images are scaled down in loadTexture.
     */
    private static final int MAX_SIZE = 2048;
    /**
     * 32 segments around and 32 from pole to pole give 33 * 33 = 1089 vertices and 32 * 32 * 6 =
     * 6144 indices.
     */
    private static final int SPHERE_LON = 32;
    private static final int SPHERE_LAT = 32;

    private Path currentPath = null;
    private boolean active = false;

    private GpuBuffer skyBuffer = null;
    private GpuBuffer skyIndexBuffer = null;
    /**
     * Zero until the first sphere is built; render draws nothing while it is zero.
     */
    private int skyIndexCount = 0;

    private SkyboxManager() {}

    public boolean isActive() { return active; }
    public Path getCurrentPath() { return currentPath; }

    public GpuBuffer getSkyBuffer() { return skyBuffer; }
    public GpuBuffer getSkyIndexBuffer() { return skyIndexBuffer; }
    public int getSkyIndexCount() { return skyIndexCount; }

    public void selectSkybox(Path path) {
        currentPath = path;
        active = true;
        // The texture goes first, then the sphere, and the choice is saved last, only if the image
        // loaded. The saved path is absolute so it still resolves on the next launch.
        loadTexture(path);
        buildSkySphere();
        // The sphere is rebuilt even after a failed load; only the save is skipped.
        if (!active) return;
        // The config is created new, not loaded, before the path is stored and saved.
        SkyboxConfig config = new SkyboxConfig();
        config.selectedSkybox = path.toAbsolutePath().toString();
        config.save();
    }

    public void clearSkybox() {
        active = false;
        currentPath = null;
        // Buffers are nulled after closing so render's null checks skip drawing and buildSkySphere
        // does not close them again.
        class_310.method_1551().method_1531().method_4615(SKYBOX_TEXTURE_ID);
        if (skyBuffer != null) { skyBuffer.close(); skyBuffer = null; }
        if (skyIndexBuffer != null) { skyIndexBuffer.close(); skyIndexBuffer = null; }
    }

    private void loadTexture(Path path) {
        try {
            // The previous image is released before reading, so it is gone even if this read
            // fails.
            class_310.method_1551().method_1531().method_4615(SKYBOX_TEXTURE_ID);

            try (InputStream in = Files.newInputStream(path)) {
                class_1011 image = class_1011.method_4309(in);

                // Downscale images larger than MAX_SIZE, keeping the aspect ratio
                if (image.method_4307() > MAX_SIZE || image.method_4323() > MAX_SIZE) {
                    // A 4096 by 1024 image gives scale min(0.5, 2.0) = 0.5 and becomes 2048 by
                    // 512; each side is floored but kept at least 1.
                    double scale = Math.min((double) MAX_SIZE / image.method_4307(), (double) MAX_SIZE / image.method_4323());
                    int nw = Math.max(1, (int)(image.method_4307() * scale));
                    int nh = Math.max(1, (int)(image.method_4323() * scale));
                    class_1011 resized = new class_1011(image.method_4318(), nw, nh, false);
                    image.method_4300(0, 0, image.method_4307(), image.method_4323(), resized);
                    // The original is closed once copied; the resized image is the one given to
                    // the texture.
                    image.close();
                    image = resized;
                }

                class_1043 texture = new class_1043(() -> "Skybox texture", image);
                class_310.method_1551().method_1531().method_4616(SKYBOX_TEXTURE_ID, texture);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Turning active off here is what tells selectSkybox not to save this path.
            active = false;
        }
    }

    private void buildSkySphere() {
        // Closing the previous buffers first lets repeated selections replace the mesh without
        // leaving the old buffers open.
        if (skyBuffer != null) skyBuffer.close();
        if (skyIndexBuffer != null) skyIndexBuffer.close();

        int vertexSize = class_290.field_1575.getVertexSize();
        // The extra row and column repeat the seam and the poles so u and v can each run the full
        // 0 to 1 range.
        int numVertices = (SPHERE_LON + 1) * (SPHERE_LAT + 1);
        int numIndices = SPHERE_LON * SPHERE_LAT * 6;

        class_9799 byteBuffer = class_9799.method_72201(numVertices * vertexSize);
        class_287 builder = new class_287(byteBuffer, VertexFormat.class_5596.field_27379, class_290.field_1575);

        float radius = 100.0f;
        for (int lat = 0; lat <= SPHERE_LAT; lat++) {
            // phi runs from 0 at the top pole (y = +100) to pi at the bottom, and theta goes once
            // around the y axis. At lat 16 and lon 8, phi and theta are both pi/2, giving (0, 0,
            // 100) with uv (0.25, 0.5).
            float phi = (float)(Math.PI * lat / SPHERE_LAT);
            float v = (float) lat / SPHERE_LAT;
            for (int lon = 0; lon <= SPHERE_LON; lon++) {
                float theta = (float)(2.0 * Math.PI * lon / SPHERE_LON);
                float u = (float) lon / SPHERE_LON;
                float x = radius * (float)(Math.sin(phi) * Math.cos(theta));
                float y = radius * (float)(Math.cos(phi));
                float z = radius * (float)(Math.sin(phi) * Math.sin(theta));
                // Vertices are appended row by row, so vertex (lat, lon) sits at index lat * 33 +
                // lon, which the index loop relies on.
                builder.method_22912(x, y, z).method_22913(u, v).method_39415(-1);
            }
        }

        class_9801 built = builder.method_60800();
        skyBuffer = RenderSystem.getDevice().createBuffer(
                () -> "Skyboxed sky sphere",
                GpuBuffer.USAGE_VERTEX | GpuBuffer.USAGE_COPY_DST,
                built.method_60818()
        );
        // The built data and its byte buffer are closed once createBuffer has been given the data.
        built.close();
        byteBuffer.close();

        ByteBuffer indexData = ByteBuffer.allocateDirect(numIndices * Integer.BYTES);
        // Native byte order, because these bytes are read directly as 32-bit integers rather than
        // through Java.
        indexData.order(ByteOrder.nativeOrder());

        // Two triangles per grid cell
        for (int lat = 0; lat < SPHERE_LAT; lat++) {
            for (int lon = 0; lon < SPHERE_LON; lon++) {
                // At lat 0 and lon 0, current is 0 and next is 33, giving triangles (0, 33, 1) and
                // (33, 34, 1).
                int current = lat * (SPHERE_LON + 1) + lon;
                int next = current + SPHERE_LON + 1;
                indexData.putInt(current);
                indexData.putInt(next);
                indexData.putInt(current + 1);
                indexData.putInt(next);
                indexData.putInt(next + 1);
                indexData.putInt(current + 1);
            }
        }
        // flip sets the limit to the 6144 ints written, 24576 bytes, and rewinds to 0 so the whole
        // block is uploaded.
        indexData.flip();
        skyIndexCount = numIndices;
        skyIndexBuffer = RenderSystem.getDevice().createBuffer(
                () -> "Skyboxed sky indices",
                GpuBuffer.USAGE_VERTEX | GpuBuffer.USAGE_MAP_READ,
                indexData
        );
    }

    public class_1044 getTexture() {
        // Looks the texture up by the fixed id each time instead of keeping a reference.
        return class_310.method_1551().method_1531().method_4619(SKYBOX_TEXTURE_ID);
    }

    public class_2960 getTextureId() {
        return SKYBOX_TEXTURE_ID;
    }

    public void render() {
        class_1044 tex = this.getTexture();
        int indexCount = this.getSkyIndexCount();
        // A missing piece, as after clearSkybox, skips the frame.
        if (tex == null || skyBuffer == null || skyIndexBuffer == null || indexCount == 0) return;
        class_11282 uniforms = RenderSystem.getDynamicUniforms();
        // Per-draw uniforms are built from the current model-view matrix.
        GpuBufferSlice transformSlice = uniforms.method_71106(
                RenderSystem.getModelViewMatrix(),
                new Vector4f(1f, 1f, 1f, 1f),
                new Vector3f(0f, 0f, 0f),
                new Matrix4f()
        );

        class_276 mainTarget = class_310.method_1551().method_1522();

        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        // Draws into the main target's colour and depth attachments; the empty optionals mean
        // neither is cleared first.
        RenderPass renderPass = encoder.createRenderPass(
                () -> "Skyboxed sky",
                mainTarget.method_71639(),
                OptionalInt.empty(),
                mainTarget.method_71640(),
                OptionalDouble.empty()
        );

        // finally closes the pass even if binding or drawing throws.
        try {
            renderPass.setPipeline(class_10799.field_56875);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform("DynamicTransforms", transformSlice);
            renderPass.bindTexture("Sampler0", tex.method_71659(), tex.method_75484());
            renderPass.setVertexBuffer(0, skyBuffer);
            renderPass.setIndexBuffer(skyIndexBuffer, VertexFormat.class_5595.field_27373);
            // Draws every index from offset 0 as one instance.
            renderPass.drawIndexed(0, 0, indexCount, 1);
        } finally {
            renderPass.close();
        }
    }

}
