// Stand-in for net.minecraft.world.item.ItemDisplayContext (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI, GROUND, FIXED
}
