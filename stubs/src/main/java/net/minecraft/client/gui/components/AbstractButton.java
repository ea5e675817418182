// Stand-in for Minecraft 26.x's AbstractButton, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void onPress(InputWithModifiers input);

    @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress(event); }

    @Override public boolean keyPressed(KeyEvent event) {
        if (!isActive() || !isFocused() || !event.isConfirmation()) return false;
        onPress(event);
        return true;
    }

    @Override protected final void extractWidgetRenderState(GuiGraphicsExtractor g, int mx, int my, float partial) { extractContents(g, mx, my, partial); }

    protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float partial) {
        // This draws a flat colour fill, whereas Minecraft draws the button from sprites.
        drawPlain(g, this, !active ? 0xFF404040 : isHoveredOrFocused() ? 0xFF7A8AB8 : 0xFF6F6F6F);
    }
}
