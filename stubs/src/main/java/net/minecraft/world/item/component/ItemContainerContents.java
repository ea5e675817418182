// Stand-in for Minecraft 26.x's ItemContainerContents, not the real class.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/** Item contents stored on an item, as a copy. */
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static final Codec<ItemContainerContents> CODEC = ItemStack.OPTIONAL_CODEC.listOf()
            .xmap(ItemContainerContents::new, c -> c.items);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemContainerContents> STREAM_CODEC = StreamCodec.of(
            (buf, c) -> {
                buf.writeVarInt(c.items.size());
                for (ItemStack stack : c.items) ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack);
            }, buf -> {
                List<ItemStack> items = new ArrayList<>();
                // No cap is put on the number of stacks read here, while the game limits container
                // contents to 256 slots.
                for (int i = buf.readVarInt(); i > 0; i--) items.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
                return new ItemContainerContents(items);
            });
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items.stream().map(ItemStack::copy).toList();
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items);
    }

    public void copyInto(NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++) list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemContainerContents c) || c.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), c.items.get(i))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return items.size();
    }
}
