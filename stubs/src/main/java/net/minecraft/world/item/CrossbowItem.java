// Stand-in for Minecraft 26.x's CrossbowItem, not the real class.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
