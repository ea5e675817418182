// Stand-in for Minecraft 26.x's ItemStack, not the real class.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** A count of an item with its data components (the item's defaults, patched per stack). */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, Map.of());
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::save, ItemStack::load);
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::save, tag -> {
        ItemStack stack = load(tag);
        if (stack.isEmpty()) throw new IllegalArgumentException("Empty stack");
        return stack;
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC =
            StreamCodec.of((buf, stack) -> buf.writeNbt(save(stack)), buf -> load(buf.readNbt()));
    /**
     * The non-optional stream codec here accepts empty stacks too, unlike the game's, which
     * refuses to encode or decode an empty stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, item.asItem().components);
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new LinkedHashMap<>(components);
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, components);
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return isEmpty() ? null : (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        if (this == EMPTY) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    public Component getHoverName() {
        // The name is always the item's translation key in this stub; the game first uses the
        // stack's custom name or item name component when one is set.
        return Component.translatable(getItem().getDescriptionId());
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // Only the name and the item's own appendHoverText lines are listed here; the game's
        // tooltip also adds lines such as enchantments, attribute modifiers and advanced details.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Tag save(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        if (stack.isEmpty()) return tag;
        tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        tag.putInt("count", stack.count);
        // Only components present with a value different from the item default are saved, so a
        // default removed with set(type, null) reappears after load; the game writes such removals
        // into the patch with a "!" prefix.
        CompoundTag patch = new CompoundTag();
        stack.components.forEach((type, value) -> {
            Codec codec = type.codec();
            if (codec != null && !Objects.equals(value, stack.item.components.get(type))) {
                patch.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), codec.encode(value));
            }
        });
        if (!patch.isEmpty()) tag.put("components", patch);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ItemStack load(Tag input) {
        CompoundTag tag = (CompoundTag) input;
        if (!tag.contains("id")) return EMPTY;
        Item item = BuiltInRegistries.ITEM.get(Identifier.parse(tag.getStringOr("id", "")));
        if (item == null) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
        CompoundTag patch = tag.getCompoundOrEmpty("components");
        for (String key : patch.keySet()) {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(Identifier.parse(key));
            if (type != null && type.codec() != null) stack.components.put(type, type.codec().decode(patch.get(key)));
        }
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
