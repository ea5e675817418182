// Stand-in for net.minecraft.world.item.BowItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
