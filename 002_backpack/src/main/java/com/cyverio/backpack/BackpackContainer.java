/*
 * A 54-slot container backed by the DataComponents.CONTAINER component of a backpack item stack.
 * The constructor copies the stored contents into the slots and then empties the first four legacy
 * tank slots. Every later change is written back to the stack through setChanged and save.
 * stillValid decides when an open menu must close.
 */
package com.cyverio.backpack;

import java.util.function.BooleanSupplier;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

public class BackpackContainer extends SimpleContainer {
    public static final int SIZE = 54;
    private final Player player;
    private final ItemStack backpackStack;
    private final BooleanSupplier stillValid;

    public BackpackContainer(Player player, ItemStack backpackStack) {
        // Default validity requires the exact same stack object in the chest slot, and it must
        // still be a backpack. A copy of the stack in that slot fails the identity check.
        this(player, backpackStack, () -> player.getItemBySlot(EquipmentSlot.CHEST) == backpackStack
                && backpackStack.getItem() == PlayersBackpack.BACKPACK);
    }

    public BackpackContainer(Player player, ItemStack backpackStack, BooleanSupplier stillValid) {
        super(SIZE);
        this.player = player;
        this.backpackStack = backpackStack;
        this.stillValid = stillValid;

        ItemContainerContents contents = backpackStack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        contents.copyInto(items);
        // Runs after loading, so legacy buckets are counted from the saved contents.
        migrateOldTankSlots();
    }

    @Override
    public void setChanged() {
        // Every change is saved at once, so the item's component never lags behind the open
        // container.
        super.setChanged();
        save();
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid.getAsBoolean();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }

    public void save() {
        // Copies every slot, so the component holds its own stacks rather than the live ones.
        NonNullList<ItemStack> copy = NonNullList.withSize(SIZE, ItemStack.EMPTY);
        for (int i = 0; i < SIZE; i++) {
            copy.set(i, getItem(i).copy());
        }
        backpackStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(copy));
        // Flags the player's inventory as changed after the stack is edited.
        player.getInventory().setChanged();
    }

    // Slots 0-1 held water buckets and slots 2-3 lava buckets as tanks; move them into the tank data.
    private void migrateOldTankSlots() {
        int waterFill = 0;
        int lavaFill = 0;
        // Example: water buckets in slots 0 and 1 and a lava bucket in slot 3 give waterFill 2 and
        // lavaFill 1, and all three slots are cleared.
        for (int slot = 0; slot < 4; slot++) {
            ItemStack stack = getItem(slot);
            if (!stack.isEmpty()) {
                if (slot < 2 && stack.is(Items.WATER_BUCKET)) {
                    waterFill++;
                    setItem(slot, ItemStack.EMPTY);
                } else if (slot >= 2 && stack.is(Items.LAVA_BUCKET)) {
                    lavaFill++;
                    setItem(slot, ItemStack.EMPTY);
                } else {
                    // Any other item here, such as a lava bucket in slot 0, moves to the first
                    // empty slot. If no slot is empty, it stays where it is.
                    moveToFreeSlot(slot);
                }
            }
        }

        PlayersBackpack.migrateLegacyTankSlots(backpackStack, waterFill, lavaFill);
        save();
        PlayersBackpack.syncTanks(player, backpackStack);
    }

    private void moveToFreeSlot(int sourceSlot) {
        int target = firstFreeStorageSlot(sourceSlot);
        if (target == -1) {
            return;
        }
        setItem(target, getItem(sourceSlot));
        setItem(sourceSlot, ItemStack.EMPTY);
    }

    /**
     * The scan starts at slot 0 and skips only the source slot. It returns -1 when every other
     * slot is occupied.
     */
    private int firstFreeStorageSlot(int skipSlot) {
        for (int slot = 0; slot < SIZE; slot++) {
            if (slot != skipSlot && getItem(slot).isEmpty()) {
                return slot;
            }
        }
        return -1;
    }
}
