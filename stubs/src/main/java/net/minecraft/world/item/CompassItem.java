// Stand-in for net.minecraft.world.item.CompassItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class CompassItem extends Item {
    public CompassItem(Properties properties) {
        super(properties);
    }
}
