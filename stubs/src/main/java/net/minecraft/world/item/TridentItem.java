// Stand-in for Minecraft 26.x's TridentItem, not the real class.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
