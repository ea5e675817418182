// Stand-in for Minecraft 26.x's ItemDisplayContext, not the real class.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI, GROUND, FIXED
}
