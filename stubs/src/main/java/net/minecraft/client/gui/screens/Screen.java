// Stand-in for Minecraft 26.x's Screen, not the real class.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen implements Renderable {
    protected final Component title;
    public int width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /**
     * NeoForge's game posts ScreenEvent.Init.Pre before init() as well as Post after it; this stub
     * posts only Post.
     */
    public final void init(int width, int height) {
        minecraft = Minecraft.getInstance(); font = minecraft.font;
        this.width = width; this.height = height;
        children.clear(); renderables.clear(); focused = null;
        init();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::addRenderableWidget));
    }

    protected void init() {}

    public <T extends GuiEventListener> T addRenderableWidget(T widget) {
        if (widget instanceof Renderable r) renderables.add(r);
        children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> children() { return children; }

    @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partial) {
        extractBackground(g, mx, my, partial);
        for (Renderable r : renderables) r.extractRenderState(g, mx, my, partial);
        for (GuiEventListener child : children)
            if (child instanceof AbstractWidget w && w.visible && w.isHovered() && w.getTooltip() != null)
                g.setTooltipForNextFrame(font, List.of(w.getTooltip().message()), mx, my);
    }

    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float partial) { g.fill(0, 0, width, height, 0xC0101010); }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : children) {
            if (child.mouseClicked(event, doubleClick)) { setFocused(child); return true; }
        }
        setFocused(null);
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        // The game's Screen closes on Escape only when shouldCloseOnEsc() allows and moves focus
        // on Tab and arrow keys. This stub always closes on Escape and passes any other key only
        // to the focused child.
        if (event.isEscape()) { onClose(); return true; }
        return focused != null && focused.keyPressed(event);
    }

    public boolean charTyped(CharacterEvent event) { return focused != null && focused.charTyped(event); }

    public void setFocused(GuiEventListener listener) {
        if (focused != null && focused != listener) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    public void onClose() { minecraft.gui.setScreen(null); }

    public void removed() {}
}
