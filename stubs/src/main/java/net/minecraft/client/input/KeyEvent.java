// Stand-in for Minecraft 26.x's KeyEvent, not the real class.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
    public int input() { return key; }
    public boolean isEscape() { return key == 256; }
    public boolean isConfirmation() { return key == 257 || key == 32 || key == 335; }
}
