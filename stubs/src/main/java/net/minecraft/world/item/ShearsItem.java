// Stand-in for Minecraft 26.x's ShearsItem, not the real class.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Properties properties) {
        super(properties);
    }
}
