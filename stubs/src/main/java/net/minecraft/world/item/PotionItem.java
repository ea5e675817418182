// Stand-in for Minecraft 26.x's PotionItem, not the real class.
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem(Properties properties) {
        super(properties);
    }
}
