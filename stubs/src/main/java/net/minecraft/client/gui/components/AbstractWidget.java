// Stand-in for Minecraft 26.x's AbstractWidget, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private int x, y;
    protected int width, height;
    public boolean visible = true, active = true;
    protected boolean isHovered;
    private boolean focused;
    private Component message;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public Tooltip getTooltip() { return tooltip; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public boolean isHovered() { return isHovered; }
    public boolean isHoveredOrFocused() { return isHovered || focused; }
    public boolean isActive() { return visible && active; }

    @Override public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }

    @Override public final void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partial) {
        if (!visible) return;
        isHovered = isMouseOver(mx, my);
        extractWidgetRenderState(g, mx, my, partial);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor g, int mx, int my, float partial);

    /**
     * The game's AbstractWidget reacts only to its valid click button (left by default) and plays
     * a click sound; this stub accepts any button and plays nothing.
     */
    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isActive() || !isMouseOver(event.x(), event.y())) return false;
        onClick(event, doubleClick);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {}

    /** Collects this widget's narration (the real game feeds a narrator). */
    public void updateNarration(NarrationElementOutput output) { updateWidgetNarration(output); }

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, message);
        if (active) output.add(NarratedElementType.USAGE, Component.translatable(isFocused() ? "narration.button.usage.focused" : "narration.button.usage.hovered"));
    }

    protected static void drawPlain(GuiGraphicsExtractor g, AbstractWidget w, int fill) {
        g.fill(w.x, w.y, w.x + w.width, w.y + w.height, 0xFF000000);
        g.fill(w.x + 1, w.y + 1, w.x + w.width - 1, w.y + w.height - 1, fill);
        if (w.message != null) {
            var font = Minecraft.getInstance().font;
            g.text(font, w.message, w.x + (w.width - font.width(w.message)) / 2, w.y + (w.height - 7) / 2, w.active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
        }
    }
}
