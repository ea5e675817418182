// Stand-in for net.minecraft.world.level.block.state.properties.BedPart (Minecraft 26.x), not the real class.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }
