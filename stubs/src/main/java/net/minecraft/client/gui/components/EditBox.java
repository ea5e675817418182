// Stand-in for Minecraft 26.x's EditBox, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) { this.hint = hint; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; if (value.length() > maxLength) value = value.substring(0, maxLength); }
    public String getValue() { return value; }
    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public boolean canConsumeInput() { return isActive() && isFocused(); }

    @Override public void onClick(MouseButtonEvent event, boolean doubleClick) { setFocused(true); }

    /**
     * The game's EditBox keeps a cursor and handles moving, selecting, forward delete and pasting.
     * This stub has no cursor: typed characters always append, one key code removes the last
     * character, and every other key is ignored.
     */
    @Override public boolean keyPressed(KeyEvent event) {
        if (!canConsumeInput()) return false;
        if (event.key() == 259 && !value.isEmpty()) { value = value.substring(0, value.length() - 1); return true; }
        return false;
    }

    @Override public boolean charTyped(CharacterEvent event) {
        if (!canConsumeInput() || Character.isISOControl(event.codepoint())) return false;
        setValue(value + Character.toString(event.codepoint()));
        return true;
    }

    @Override protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mx, int my, float partial) {
        int x = getX(), y = getY();
        g.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        if (value.isEmpty() && hint != null && !isFocused()) g.text(font, hint, x + 4, y + (height - 8) / 2, 0xFF707070, false);
        else g.text(font, value + (isFocused() ? "_" : ""), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override protected void updateWidgetNarration(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, getMessage()); }
}
