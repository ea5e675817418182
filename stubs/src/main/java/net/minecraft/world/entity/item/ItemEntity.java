// Stand-in for Minecraft 26.x's ItemEntity, not the real class.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay, age;
    /** The only player allowed to pick this up (null: anyone). */
    private UUID target;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        width = height = 0.25F;
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    /**
     * Minecraft also moves the item and merges it with nearby ones; here only the delay and age
     * advance.
     */
    @Override public void tick() {
        super.tick();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (item.isEmpty() || ++age >= 6000) discard();
    }
}
