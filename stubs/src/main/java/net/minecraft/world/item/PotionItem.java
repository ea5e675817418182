// Stand-in for net.minecraft.world.item.PotionItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem(Properties properties) {
        super(properties);
    }
}
