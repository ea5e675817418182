// Stand-in for Minecraft 26.x's MapItem, not the real class.
package net.minecraft.world.item;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }
}
