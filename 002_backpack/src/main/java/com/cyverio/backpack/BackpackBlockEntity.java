/*
 * Block entity holding one backpack item stack. The stack is saved under the "backpack" key, so
 * the placed block keeps the item's data.
 */
package com.cyverio.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BackpackBlockEntity extends BlockEntity {
    /**
     * Defaults to an empty backpack, so the getter never returns null even before loading.
     */
    private ItemStack backpackStack = new ItemStack(PlayersBackpack.BACKPACK);

    public BackpackBlockEntity(BlockPos pos, BlockState state) {
        super(PlayersBackpack.BACKPACK_BLOCK_ENTITY, pos, state);
    }

    public ItemStack getBackpackStack() {
        return backpackStack;
    }

    public void setBackpackStack(ItemStack stack) {
        // Stores a one-count copy, so later edits to the caller's stack do not reach this entity.
        // setChanged marks the entity for saving.
        this.backpackStack = stack.copyWithCount(1);
        setChanged();
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Saved data that is missing or is not a backpack falls back to a fresh backpack.
        backpackStack = input.read("backpack", ItemStack.OPTIONAL_CODEC)
                .filter(stack -> stack.getItem() == PlayersBackpack.BACKPACK)
                .orElseGet(() -> new ItemStack(PlayersBackpack.BACKPACK));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("backpack", ItemStack.OPTIONAL_CODEC, backpackStack);
    }
}
