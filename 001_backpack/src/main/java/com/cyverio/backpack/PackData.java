/*
 * Keeps all backpack state on the item stack itself. Slots live in the registered `CONTENTS`
 * component and furnace slots in `FURNACE_ITEMS`. Tier, identity, fluid amounts and the pause flag
 * sit in a compound under `ROOT` inside custom data. Reads go through `tag`, which works on a
 * copy. Every write goes through `edit`, which copies the custom data, changes it and sets a new
 * component on the stack.
 */
package com.cyverio.backpack;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.NonNullList;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Component and custom-data access for pack fields. */
public final class PackData {
    public static final String ROOT = "PlayersPack";
    /**
     * Null until the supplier passed in `register` runs, so it must not be read before component
     * registration.
     */
    public static DataComponentType<ItemContainerContents> CONTENTS;
    public static DataComponentType<ItemContainerContents> FURNACE_ITEMS;

    public static void initialize() {}

    public static void register(RegisterEvent e) {
        e.register(
                Registries.DATA_COMPONENT_TYPE,
                PlayersBackpack.id("contents"),
                () -> CONTENTS = component());
        e.register(
                Registries.DATA_COMPONENT_TYPE,
                PlayersBackpack.id("furnace_items"),
                () -> FURNACE_ITEMS = component());
    }

    /**
     * The persistent codec saves the component with the stack, and the stream codec sends it to
     * clients.
     */
    private static DataComponentType<ItemContainerContents> component() {
        return DataComponentType.<ItemContainerContents>builder()
                .persistent(ItemContainerContents.CODEC)
                .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                .build();
    }

    /**
     * Returns a copy, so changes to the returned tag are lost unless written back through `edit`.
     */
    public static CompoundTag tag(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getCompoundOrEmpty(ROOT);
    }

    /**
     * Works on a copy of the custom data and sets a fresh `CustomData` afterwards, because the
     * component held by the stack is not changed in place.
     */
    public static void edit(ItemStack stack, Consumer<CompoundTag> edit) {
        var root = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        var data = root.getCompoundOrEmpty(ROOT);
        edit.accept(data);
        root.put(ROOT, data);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    public static void tier(ItemStack stack, int tier) {
        // The tier is clamped by `PackRules.tier` both when stored and again when read back.
        edit(stack, t -> t.putInt("Tier", PackRules.tier(tier)));
    }

    public static int tier(ItemStack stack) {
        return PackRules.tier(tag(stack).getIntOr("Tier", 0));
    }

    public static UUID id(ItemStack stack) {
        // On first call for a stack with no identity, a random UUID is created and stored, so this
        // getter can modify the stack.
        return tag(stack).read("Identity", UUIDUtil.CODEC).orElseGet(() -> {
            UUID id = UUID.randomUUID();
            edit(stack, x -> x.store("Identity", UUIDUtil.CODEC, id));
            return id;
        });
    }

    public static NonNullList<ItemStack> load(ItemStack stack) {
        // The list is fixed at 60 entries, which covers the storage slots and the module slots 54
        // to 56.
        var list = NonNullList.withSize(60, ItemStack.EMPTY);
        stack.getOrDefault(CONTENTS, ItemContainerContents.EMPTY).copyInto(list);
        return list;
    }

    public static void save(ItemStack stack, NonNullList<ItemStack> list) {
        stack.set(CONTENTS, ItemContainerContents.fromItems(list));
    }

    public static int fluid(ItemStack stack, int tank) {
        // Tank 0 maps to the water key and any other number to lava, and the stored amount is
        // clamped to the tier's capacity on read.
        return PackRules.boundedFill(
                tier(stack),
                tag(stack).getIntOr(tank == 0 ? "Water" : "Lava", 0));
    }

    public static void fluid(ItemStack stack, int tank, int amount) {
        // The amount is clamped to the current tier's capacity before it is stored.
        edit(stack, t -> t.putInt(
                tank == 0 ? "Water" : "Lava",
                PackRules.boundedFill(tier(stack), amount)));
    }

    public static boolean enabled(ItemStack stack) {
        // A missing pause flag reads as false, so new packs count as enabled.
        return !tag(stack).getBooleanOr("Paused", false);
    }

    // Slots 54-56 are the module slots.
    public static boolean has(ItemStack stack, ItemStack module) {
        // Checks indices 54, 55 and 56, matching on item type only, so components on the module
        // stacks are ignored; it loads the full list on every call.
        return load(stack).subList(54, 57)
                .stream().anyMatch(s -> s.is(module.getItem()));
    }
}
