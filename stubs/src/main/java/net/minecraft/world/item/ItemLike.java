// Stand-in for Minecraft 26.x's ItemLike, not the real class.
package net.minecraft.world.item;

public interface ItemLike {
    Item asItem();
}
