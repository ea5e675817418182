// Stand-in for Minecraft 26.x's GameRule, not the real class.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {}
