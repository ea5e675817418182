// Stand-in for Minecraft 26.x's Slot, not the real class.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }

    public void onTake(Player player, ItemStack stack) { setChanged(); }
    /**
     * Vanilla's Slot.mayPlace returns true, but this stub asks the container's canPlaceItem. So a
     * container that refuses an item also blocks the slot, and tryRemove then gives only whole
     * stacks.
     */
    public boolean mayPlace(ItemStack stack) { return container.canPlaceItem(slot, stack); }
    public boolean mayPickup(Player player) { return true; }
    public boolean isActive() { return true; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void setByPlayer(ItemStack stack) { set(stack); }
    public void set(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
    public void setChanged() { container.setChanged(); }
    public int getMaxStackSize() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }

    /** Takes min(count, decrement) items; a slot that refuses placing gives only whole stacks. */
    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!mayPickup(player) || !mayPlace(getItem()) && decrement < getItem().getCount()) return Optional.empty();
        ItemStack taken = remove(Math.min(count, decrement));
        if (taken.isEmpty()) return Optional.empty();
        if (getItem().isEmpty()) setByPlayer(ItemStack.EMPTY);
        return Optional.of(taken);
    }

    /** Puts up to count of the stack here and returns the stack, shrunk by what went in. */
    public ItemStack safeInsert(ItemStack stack, int count) {
        ItemStack current = getItem();
        int move = stack.isEmpty() || !mayPlace(stack) ? 0 : Math.min(Math.min(count, stack.getCount()), getMaxStackSize(stack) - current.getCount());
        if (move <= 0) return stack;
        if (current.isEmpty()) setByPlayer(stack.split(move));
        else if (ItemStack.isSameItemSameComponents(current, stack)) { stack.shrink(move); current.grow(move); setByPlayer(current); }
        return stack;
    }
}
