// Stand-in for Minecraft 26.x's InputWithModifiers, not the real class.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int input();
    int modifiers();
    default boolean hasShiftDown() { return (modifiers() & 1) != 0; }
}
