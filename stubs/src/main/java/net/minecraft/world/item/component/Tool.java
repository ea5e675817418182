// Stand-in for net.minecraft.world.item.component.Tool (Minecraft 26.x), not the real class.
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed, int damagePerBlock) {
}
