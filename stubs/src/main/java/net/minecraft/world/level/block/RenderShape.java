// Stand-in for Minecraft 26.x's RenderShape, not the real class.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
