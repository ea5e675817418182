// Stand-in for Minecraft 26.x's KeyMapping, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private final Category category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name; this.type = type; this.key = key; this.category = category;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }

    public boolean matches(KeyEvent event) { return type == InputConstants.Type.KEYBOARD && event.key() == key; }

    /** Press (counts a click) or release the key, as the keyboard handler does. */
    public void setDown(boolean value) { if (value && !down) clickCount++; down = value; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
