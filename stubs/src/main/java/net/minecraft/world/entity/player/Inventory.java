// Stand-in for Minecraft 26.x's Inventory, not the real class.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** 36 own slots, then 36-39 feet/legs/chest/head and 40 offhand from the player's equipment. */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SELECTION_SIZE = 9, SLOT_OFFHAND = 40;
    private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final Player player;
    private int selected;

    public Inventory(Player player) { this.player = player; }

    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { if (slot >= 0 && slot < SELECTION_SIZE) selected = slot; }
    public ItemStack getSelectedItem() { return items.get(selected); }

    public int getFreeSlot() {
        for (int i = 0; i < INVENTORY_SIZE; i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    private boolean hasSpace(int slot, ItemStack stack) {
        ItemStack dest = getItem(slot);
        return !dest.isEmpty() && ItemStack.isSameItemSameComponents(dest, stack) && dest.isStackable() && dest.getCount() < getMaxStackSize(dest);
    }

    /** Selected slot, offhand, then the main slots. */
    private int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasSpace(selected, stack)) return selected;
        if (hasSpace(SLOT_OFFHAND, stack)) return SLOT_OFFHAND;
        for (int i = 0; i < INVENTORY_SIZE; i++) if (hasSpace(i, stack)) return i;
        return -1;
    }

    /** Merges into matching stacks, then free slots; shrinks the stack by what fitted. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int last;
        do {
            last = stack.getCount();
            int slot = getSlotWithRemainingSpace(stack);
            if (slot < 0) slot = getFreeSlot();
            if (slot >= 0) {
                ItemStack dest = getItem(slot);
                int move = Math.min(last, getMaxStackSize(stack) - dest.getCount());
                if (dest.isEmpty()) setItem(slot, stack.copyWithCount(move));
                else dest.grow(move);
                stack.shrink(move);
            }
        } while (!stack.isEmpty() && stack.getCount() < last);
        if (stack.getCount() == last && player.hasInfiniteMaterials()) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < last;
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) || !stack.isEmpty()) player.drop(stack, false, Prediction.SERVER_ONLY);
    }

    public void dropAll() {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                setItem(i, ItemStack.EMPTY);
                player.drop(stack, true, Prediction.SERVER_ONLY);
            }
        }
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i));
        selected = other.selected;
    }

    @Override public int getContainerSize() { return INVENTORY_SIZE + EQUIPMENT.length; }
    @Override public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }
    @Override public ItemStack getItem(int slot) {
        return slot < INVENTORY_SIZE ? items.get(slot) : player.getItemBySlot(EQUIPMENT[slot - INVENTORY_SIZE]);
    }
    @Override public void setItem(int slot, ItemStack stack) {
        if (slot < INVENTORY_SIZE) items.set(slot, stack);
        else player.setItemSlot(EQUIPMENT[slot - INVENTORY_SIZE], stack);
    }
    @Override public ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(count);
        if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
        return taken;
    }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
    /**
     * Does nothing here; Minecraft counts each change.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return player.isAlive(); }
    @Override public void clearContent() { for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY); }
}
