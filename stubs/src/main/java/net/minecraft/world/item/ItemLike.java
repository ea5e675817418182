// Stand-in for net.minecraft.world.level.ItemLike (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public interface ItemLike {
    Item asItem();
}
