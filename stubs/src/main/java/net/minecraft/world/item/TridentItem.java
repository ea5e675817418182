// Stand-in for net.minecraft.world.item.TridentItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
