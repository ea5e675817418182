// Stand-in for Minecraft 26.x's BowItem, not the real class.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
