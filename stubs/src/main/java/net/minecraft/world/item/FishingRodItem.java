// Stand-in for Minecraft 26.x's FishingRodItem, not the real class.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
