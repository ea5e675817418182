// Stand-in for net.minecraft.client.gui.narration.NarratedElementType (Minecraft 26.x), not the real class.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE, POSITION, HINT, USAGE }
