// Stand-in for Minecraft 26.x's Tool, not the real class.
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed, int damagePerBlock) {
}
