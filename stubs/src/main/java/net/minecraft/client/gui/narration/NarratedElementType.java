// Stand-in for Minecraft 26.x's NarratedElementType, not the real class.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE, POSITION, HINT, USAGE }
