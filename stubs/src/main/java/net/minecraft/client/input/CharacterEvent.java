// Stand-in for net.minecraft.client.input.CharacterEvent (Minecraft 26.x), not the real class.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {}
