// Stand-in for Minecraft 26.x's DataSlot, not the real class.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int get();
    public abstract void set(int value);
}
