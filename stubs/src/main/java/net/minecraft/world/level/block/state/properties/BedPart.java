// Stand-in for Minecraft 26.x's BedPart, not the real class.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }
