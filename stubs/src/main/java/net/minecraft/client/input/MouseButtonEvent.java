// Stand-in for Minecraft 26.x's MouseButtonEvent, not the real class.
package net.minecraft.client.input;

/** Simplified: the button and modifiers are held directly instead of in a MouseButtonInfo. */
public record MouseButtonEvent(double x, double y, int button, int modifiers) implements InputWithModifiers {
    public int input() { return button; }
}
