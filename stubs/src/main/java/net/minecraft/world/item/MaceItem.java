// Stand-in for Minecraft 26.x's MaceItem, not the real class.
package net.minecraft.world.item;

public class MaceItem extends Item {
    public MaceItem(Properties properties) {
        super(properties);
    }
}
