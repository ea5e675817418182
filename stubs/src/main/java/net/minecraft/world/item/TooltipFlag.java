// Stand-in for Minecraft 26.x's TooltipFlag, not the real class.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
