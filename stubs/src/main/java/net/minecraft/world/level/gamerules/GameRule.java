// Stand-in for net.minecraft.world.level.gamerules.GameRule (Minecraft 26.x), not the real class.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {}
