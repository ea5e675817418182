/*
 * Exposes a backpack stack's 60 stored slots as a container: the constructor loads them from
 * PackData, and each later change writes copies of all slots back onto the stack and runs the
 * supplied callback. Placement rules split the slots into tier-limited storage, three module slots
 * and three tool slots. insert applies those rules to merge an incoming stack into the first
 * PackRules.slots(tier) slots and returns what did not fit.
 */
package com.cyverio.backpack;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;

/** Persistent pack storage with its slot rules. */
public final class PackInventory extends SimpleContainer {
    public final ItemStack pack;
    private final Runnable dirty;
    /**
     * Stays false while the constructor fills the slots, so setChanged does not save a half-filled
     * container back onto the stack.
     */
    private boolean ready;

    public PackInventory(ItemStack pack, Runnable dirty) {
        super(60);
        this.pack = pack;
        this.dirty = dirty;
        PackData.id(pack);
        NonNullList<ItemStack> content = PackData.load(pack);
        for (int i = 0; i < 60; i++) {
            setItem(i, content.get(i));
        }
        ready = true;
    }

    // Slots 57-59 hold tools, 54-56 hold distinct modules, the rest is tier-limited storage.
    @Override
    public boolean canPlaceItem(int slot, ItemStack item) {
        if (slot < 0 || slot >= 60) {
            return false;
        }
        if (slot >= 57) {
            return isTool(item);
        }
        if (slot >= 54) {
            if (!PlayersBackpack.isModule(item)) {
                return false;
            }
            for (int i = 54; i < 57; i++) {
                // Rejects an item already held in another module slot; the target slot is skipped,
                // so an item can be placed back into its own slot.
                if (i != slot && getItem(i).is(item.getItem())) {
                    return false;
                }
            }
            return true;
        }
        // Storage slots defer to PackRules with the pack tier and a flag that is true for
        // backpacks and for items that cannot go inside container items.
        return PackRules.canInsert(
                slot,
                PackData.tier(pack),
                item.is(PlayersBackpack.BACKPACK) || !item.getItem().canFitInsideContainerItems());
    }

    public static boolean isTool(ItemStack stack) {
        Item item = stack.getItem();
        return item instanceof MaceItem
                || stack.has(DataComponents.TOOL)
                || stack.is(ItemTags.SWORDS)
                || item instanceof BowItem
                || item instanceof CrossbowItem
                || item instanceof TridentItem
                || item instanceof FishingRodItem
                || item instanceof ShearsItem
                || item instanceof ShieldItem;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (ready) {
            save();
        }
    }

    public void save() {
        NonNullList<ItemStack> content = NonNullList.withSize(
                60, ItemStack.EMPTY);
        for (int i = 0; i < 60; i++) {
            // Copies are saved, so the stored list holds its own stack objects rather than the
            // live slot stacks.
            content.set(i, getItem(i).copy());
        }
        PackData.save(pack, content);
        dirty.run();
    }

    public boolean module(Item item) {
        for (int i = 54; i < 57; i++) {
            if (getItem(i).is(item)) {
                return true;
            }
        }
        return false;
    }

    public ItemStack insert(ItemStack incoming, boolean matchingOnly) {
        ItemStack rest = incoming.copy();
        int cap = PackRules.slots(PackData.tier(pack));
        boolean match = false;
        for (int i = 0; i < cap; i++) {
            if (ItemStack.isSameItemSameComponents(getItem(i), rest)) {
                match = true;
            }
        }
        // With matchingOnly set, an item that has no equal stack among the first cap slots comes
        // back as an untouched copy.
        if (matchingOnly && !match) {
            return rest;
        }
        // First pass tops up matching stacks, second pass fills empty slots.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < cap && !rest.isEmpty(); i++) {
                if (!canPlaceItem(i, rest)) {
                    continue;
                }
                ItemStack current = getItem(i);
                if (pass == 0 && !current.isEmpty()
                        && ItemStack.isSameItemSameComponents(current, rest)) {
                    // Example: 40 incoming onto a stack of 50 with a maximum of 64 moves
                    // min(40,14)=14, which leaves 26 for the empty-slot pass.
                    int n = Math.min(rest.getCount(), current.getMaxStackSize() - current.getCount());
                    if (n > 0) {
                        current.grow(n);
                        rest.shrink(n);
                    }
                } else if (pass == 1 && current.isEmpty()) {
                    int n = Math.min(rest.getCount(), rest.getMaxStackSize());
                    // split removes the moved count from rest, so the loop ends once rest is
                    // empty.
                    setItem(i, rest.split(n));
                }
            }
        }
        // This saves even when nothing moved. The returned remainder is what the caller still
        // holds.
        setChanged();
        return rest;
    }
}
