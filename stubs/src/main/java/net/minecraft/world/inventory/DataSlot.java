// Stand-in for Minecraft 26.x's DataSlot, not the real class.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int get();
    public abstract void set(int value);

    public static DataSlot standalone() {
        return new DataSlot() {
            private int value;
            public int get() { return value; }
            public void set(int v) { value = v; }
        };
    }
}
