// Stand-in for the game's DrawContext: paints onto an image of the window's size, so a host can save
// what a screen shows. Colours are ARGB; as in the game, a colour with alpha 0 draws nothing.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    public final BufferedImage canvas;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = canvas.createGraphics();
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2). */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, centerX - graphics.getFontMetrics().stringWidth(text) / 2, y + graphics.getFontMetrics().getAscent());
    }

    /** Draws a region of a registered texture (in units of textureWidth by textureHeight) scaled into the rectangle. */
    public void method_25293(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v, int width, int height,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        if (!(class_310.method_1551().method_1531().method_4619(id) instanceof class_1043 texture)) return;
        BufferedImage image = texture.method_4525().image;
        float sx = (float) image.getWidth() / textureWidth;
        float sy = (float) image.getHeight() / textureHeight;
        graphics.drawImage(image, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy),
                (int) ((u + regionWidth) * sx), (int) ((v + regionHeight) * sy), null);
    }

    /** Draws a one-pixel outline of the rectangle. */
    public void method_73198(int x, int y, int width, int height, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawRect(x, y, width - 1, height - 1);
    }
}
