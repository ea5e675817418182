// Stand-in for net.minecraft.world.item.component.TooltipDisplay (Minecraft 26.x), not the real class.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
