/*
 * Stores one backpack ItemStack in a placed block and exposes the stack's contents as a sided
 * container. Every container call is bounds-checked against a slot count taken from the pack's
 * tier, then forwarded to a PackInventory view. That view is the one PackSession reports as active
 * for the same stack, or else a cached one built here. Edits are saved back into the stack before
 * it is marked changed or serialized. The block drops the stack when removed, and clients are sent
 * only its color.
 */
package com.cyverio.backpack;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class BackpackBlockEntity extends BlockEntity implements WorldlyContainer {
    /**
     * EMPTY means nothing was set or loaded; pack() replaces it with a fresh backpack, so callers
     * never see EMPTY.
     */
    private ItemStack pack = ItemStack.EMPTY;
    /**
     * Reset to null whenever the stack is replaced, so it never keeps wrapping an old stack.
     */
    private PackInventory cached;

    public BackpackBlockEntity(BlockPos pos, BlockState state) {
        super(PlayersBackpack.BLOCK_ENTITY, pos, state);
    }

    public ItemStack pack() {
        if (pack.isEmpty()) {
            pack = new ItemStack(PlayersBackpack.BACKPACK);
        }
        PackData.id(pack);
        return pack;
    }

    public void setPack(ItemStack stack) {
        cached = null;
        // Keeps a single-count copy, so a held stack of 3 leaves this entity with its own stack of
        // 1.
        pack = stack.copyWithCount(1);
        PackData.id(pack);
        setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        cached = null;
        // A missing key gives EMPTY.
        pack = input.read("Backpack", ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY);
        // Anything other than the backpack item is discarded, and pack() later replaces it with a
        // fresh backpack.
        if (!pack.is(PlayersBackpack.BACKPACK)) pack = ItemStack.EMPTY;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Writes pending inventory edits into the stack before the stack itself is stored.
        if (cached != null) cached.save();
        output.store("Backpack", ItemStack.OPTIONAL_CODEC, pack());
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Only the server drops the stack, and it drops a copy of the stored one.
        if (level != null && !level.isClientSide()) Block.popResource(level, pos, pack().copy());
    }

    public PackInventory inventory() {
        // If a session already has this stack open, the block uses that same inventory so both
        // edit one object.
        var active = PackSession.active(pack());
        if (active != null) {
            cached = active;
            return active;
        }
        // The callback calls BlockEntity.setChanged directly, skipping this class's override,
        // which would call cached.save() again.
        if (cached == null) cached = new PackInventory(pack(), () -> super.setChanged());
        return cached;
    }

    @Override
    public void setChanged() {
        if (cached != null) cached.save();
        super.setChanged();
    }

    @Override
    public int getContainerSize() {
        // Size follows the current pack's tier, so it can change when setPack replaces the stack.
        return PackRules.slots(PackData.tier(pack()));
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        // Out-of-range slots, such as -1 or one equal to the size, read as EMPTY instead of
        // reaching the inventory.
        return slot >= 0 && slot < getContainerSize() ? inventory().getItem(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return slot >= 0 && slot < getContainerSize() ? inventory().removeItem(slot, amount) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot < 0 || slot >= getContainerSize()) return ItemStack.EMPTY;
        var inventory = inventory();
        var result = inventory.removeItemNoUpdate(slot);
        // Saves explicitly after the no-update removal so the stack reflects it.
        inventory.save();
        return result;
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        if (slot >= 0 && slot < getContainerSize()) inventory().setItem(slot, item);
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is 8 squared, so a player stays valid within 8 blocks of the block's centre.
        return !isRemoved() && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack item) {
        return slot >= 0 && slot < getContainerSize() && inventory().canPlaceItem(slot, item);
    }

    @Override
    public int[] getSlotsForFace(Direction direction) {
        // Every face exposes every slot.
        return IntStream.range(0, getContainerSize()).toArray();
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack item, Direction direction) {
        return canPlaceItem(slot, item);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack item, Direction direction) {
        // Extraction is allowed from any in-range slot, whatever the item or face.
        return slot >= 0 && slot < getContainerSize();
    }

    @Override
    public void clearContent() {
        var inventory = inventory();
        // Empties each slot, then saves once at the end.
        for (int i = 0; i < getContainerSize(); i++) inventory.setItem(i, ItemStack.EMPTY);
        inventory.save();
    }

    // Clients only get a plain backpack carrying the color, not the contents.
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        var tag = new CompoundTag();
        var display = new ItemStack(PlayersBackpack.BACKPACK);
        // The color is copied only when present, so the default of 0 is never written.
        if (PackData.tag(pack()).contains("Color")) PackData.edit(display, t -> t.putInt("Color", PackData.tag(pack()).getIntOr("Color", 0)));
        // Uses the non-optional codec because the display stack is never empty.
        tag.store("Backpack", ItemStack.CODEC, registries.createSerializationContext(NbtOps.INSTANCE), display);
        return tag;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // create(this) fills the packet from getUpdateTag, so packets carry the same reduced data.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
