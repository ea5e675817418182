// Stand-in for net.minecraft.client.input.InputWithModifiers (Minecraft 26.x), not the real class.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int input();
    int modifiers();
    default boolean hasShiftDown() { return (modifiers() & 1) != 0; }
    default boolean hasControlDown() { return (modifiers() & 2) != 0; }
}
