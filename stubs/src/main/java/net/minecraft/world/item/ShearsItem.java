// Stand-in for net.minecraft.world.item.ShearsItem (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) {
        super(properties);
    }
}
