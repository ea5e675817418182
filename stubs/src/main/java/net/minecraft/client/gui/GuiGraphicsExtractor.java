// Stand-in for Minecraft 26.x's GuiGraphicsExtractor, not the real class.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Draws plainly into a BufferedImage (ARGB, alpha blended); pose() is a 2D translation/scale stack. */
public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphicsExtractor(BufferedImage image) { this.image = image; }
    public GuiGraphicsExtractor(int width, int height) { this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)); }

    public BufferedImage image() { return image; }
    public Matrix3x2fStack pose() { return pose; }

    private int[] at(int x, int y) { Vector2f v = pose.transformPosition(x, y, new Vector2f()); return new int[]{Math.round(v.x), Math.round(v.y)}; }

    private void plot(int x, int y, int argb) {
        if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) return;
        if (!scissors.isEmpty() && !scissors.peek().contains(x, y)) return;
        int a = argb >>> 24;
        if (a == 0) return;
        int old = image.getRGB(x, y);
        if (a < 255) {
            int oa = old >>> 24, na = a + oa * (255 - a) / 255, out = na << 24;
            for (int s = 0; s <= 16; s += 8) {
                int c = ((argb >> s & 255) * a + (old >> s & 255) * oa * (255 - a) / 255) / Math.max(1, na);
                out |= (c & 255) << s;
            }
            argb = out;
        }
        image.setRGB(x, y, argb);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        int[] a = at(Math.min(x1, x2), Math.min(y1, y2)), b = at(Math.max(x1, x2), Math.max(y1, y2));
        for (int y = a[1]; y < b[1]; y++) for (int x = a[0]; x < b[0]; x++) plot(x, y, color);
    }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color); fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color); fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * The game transforms every glyph by the pose; this stub transforms only the start point, so a
     * scaled pose moves the text but still draws one pixel per font pixel.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        int[] p = at(x, y);
        if (shadow) font.draw(text, p[0] + 1, p[1] + 1, (px, py) -> { plot(px, py, color & 0xFF000000 | (color & 0xFCFCFC) >> 2); return 0; });
        font.draw(text, p[0], p[1], (px, py) -> { plot(px, py, color); return 0; });
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
    public void text(Font font, Component text, int x, int y, int color) { text(font, text, x, y, color, true); }
    public void centeredText(Font font, Component text, int x, int y, int color) { text(font, text, x - font.width(text) / 2, y, color, true); }

    /** An item is a 16x16 square in a colour derived from its id, multiplied by its first tint. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int base = 0xFF000000 | (BuiltInRegistries.ITEM.getKey(stack.getItem()) + "").hashCode() & 0xC0C0C0 | 0x303030;
        int tint = Minecraft.getInstance().getItemModelResolver().tint(stack, null);
        int color = 0xFF000000;
        for (int s = 0; s <= 16; s += 8) color |= ((base >> s & 255) * (tint >> s & 255) / 255) << s;
        fill(x, y, x + 16, y + 16, 0xFF101010);
        fill(x + 1, y + 1, x + 15, y + 15, color);
        if (stack.getCount() > 1) text(Minecraft.getInstance().font, String.valueOf(stack.getCount()), x + 17 - 4 * String.valueOf(stack.getCount()).length(), y + 9, 0xFFFFFFFF, true);
    }

    /**
     * The game draws the sprite's texture through the pipeline. This stub ignores the pipeline and
     * fills the rectangle with one flat colour: the sprite's color() times the tint, keeping the
     * tint's alpha.
     */
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int color) {
        int c = 0xFF000000;
        for (int s = 0; s <= 16; s += 8) c |= ((sprite.color() >> s & 255) * (color >> s & 255) / 255) << s;
        fill(x, y, x + width, y + height, c & 0xFFFFFF | color & 0xFF000000);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] a = at(x1, y1), b = at(x2, y2);
        Rectangle r = new Rectangle(a[0], a[1], b[0] - a[0], b[1] - a[1]);
        scissors.push(scissors.isEmpty() ? r : r.intersection(scissors.peek()));
    }

    public void disableScissor() { scissors.pop(); }

    private Runnable deferred;

    public void setTooltipForNextFrame(Font font, List<Component> lines, int x, int y) { deferred = () -> tooltip(font, lines, x, y); }

    public void renderDeferredElements() { if (deferred != null) deferred.run(); deferred = null; }

    /**
     * The game draws tooltips with its background and frame sprites. This stub draws a flat box
     * with a one-pixel outline, 12 pixels right of and above the point, pushed left only as far as
     * the image edge requires.
     */
    public void tooltip(Font font, List<Component> lines, int x, int y) {
        int w = 0;
        for (Component line : lines) w = Math.max(w, font.width(line));
        int left = Math.min(x + 12, image.getWidth() - w - 6), top = Math.max(4, y - 12), h = lines.size() * 10;
        fill(left - 3, top - 3, left + w + 3, top + h + 1, 0xF0100010);
        outline(left - 3, top - 3, w + 6, h + 4, 0xFF5000FF);
        for (int i = 0; i < lines.size(); i++) text(font, lines.get(i), left, top + i * 10, 0xFFFFFFFF, true);
    }
}
