// Stand-in for the game's NativeImage, over java.awt.image.BufferedImage.
package net.minecraft;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    final BufferedImage image;
    private final class_1012 format;

    public class_1011(class_1012 format, int width, int height, boolean useStb) {
        this(format, new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private class_1011(class_1012 format, BufferedImage image) {
        this.format = format;
        this.image = image;
    }

    /** Reads a PNG or JPEG; a stream that does not decode throws. */
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not a readable image");
        class_1011 result = new class_1011(class_1012.field_4997, read.getWidth(), read.getHeight(), false);
        result.image.createGraphics().drawImage(read, 0, 0, null);
        return result;
    }

    public int method_4307() { return image.getWidth(); }

    public int method_4323() { return image.getHeight(); }

    public class_1012 method_4318() { return format; }

    /** Scales the given region of this image into the whole of the target. */
    public void method_4300(int x, int y, int width, int height, class_1011 target) {
        Graphics2D g = target.image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, target.method_4307(), target.method_4323(), x, y, x + width, y + height, null);
        g.dispose();
    }

    /** Writes the image as PNG. */
    public void method_4314(Path path) throws IOException { ImageIO.write(image, "png", path.toFile()); }

    @Override
    public void close() {}

    /** Pixel format: RGBA. */
    public enum class_1012 { field_4997 }
}
