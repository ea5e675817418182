// Stand-in for Minecraft 26.x's CharacterEvent, not the real class.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {}
