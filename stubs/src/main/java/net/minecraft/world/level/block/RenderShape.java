// Stand-in for net.minecraft.world.level.block.RenderShape (Minecraft 26.x), not the real class.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
