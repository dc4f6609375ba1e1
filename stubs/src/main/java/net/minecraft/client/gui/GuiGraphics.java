// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

/** Draws GUI rectangles into an ARGB image (alpha-blended over what is there), which the host can save as PNG. */
public class GuiGraphics {
    private final BufferedImage image;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage image() {
        return image;
    }

    /** fill: the rectangle [x1,x2) x [y1,y2) in ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int minX = Math.max(0, Math.min(x1, x2)), maxX = Math.min(image.getWidth(), Math.max(x1, x2));
        int minY = Math.max(0, Math.min(y1, y2)), maxY = Math.min(image.getHeight(), Math.max(y1, y2));
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) image.setRGB(x, y, blend(color, image.getRGB(x, y)));
        }
    }

    private static int blend(int src, int dst) {
        float sa = (src >>> 24) / 255f, da = (dst >>> 24) / 255f;
        float oa = sa + da * (1 - sa);
        if (oa <= 0) return 0;
        int out = Math.round(oa * 255) << 24;
        for (int shift = 0; shift <= 16; shift += 8) {
            float s = (src >> shift & 0xFF), d = (dst >> shift & 0xFF);
            out |= Math.round((s * sa + d * da * (1 - sa)) / oa) << shift;
        }
        return out;
    }
}
