// Stand-in for Minecraft 26.x's CompassItem, not the real class.
package net.minecraft.world.item;

public class CompassItem extends Item {
    public CompassItem(Properties properties) {
        super(properties);
    }
}
