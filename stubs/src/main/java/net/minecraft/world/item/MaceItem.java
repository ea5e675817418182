// Stand-in for net.minecraft.world.item.MaceItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class MaceItem extends Item {
    public MaceItem(Properties properties) {
        super(properties);
    }
}
