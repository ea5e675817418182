// Stand-in for net.minecraft.world.item.TooltipFlag (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
