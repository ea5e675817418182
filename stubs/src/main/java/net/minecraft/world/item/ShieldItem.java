// Stand-in for net.minecraft.world.item.ShieldItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
