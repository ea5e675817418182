// Stand-in for net.minecraft.world.item.CrossbowItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
