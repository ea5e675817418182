// Stand-in for net.minecraft.world.item.MapItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }
}
