// Stand-in for net.minecraft.world.item.FishingRodItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
