/*
 * Item form of the backpack, which also places the backpack block. On the server, a main-hand use
 * with a dye in the offhand sets the color. A sneaking use tries to wear the pack on the chest,
 * and any other use opens a PackSession on the held stack. Using it on a block does the same
 * unless the player sneaks, in which case the block is placed and the held stack is copied into
 * the new block entity. The tooltip reports slot capacity, the two tank levels and the controls.
 */
package com.cyverio.backpack;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BackpackItem extends BlockItem {
    public BackpackItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public boolean canFitInsideContainerItems() {
        // Keeps the backpack out of other container items.
        return false;
    }

    /**
     * Not an override; it gives CHEST as the slot used when wearing the pack.
     */
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.CHEST;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            var offhand = player.getOffhandItem();
            // Dyeing works only from the main hand, and offhand use falls through to the other
            // branches.
            if (hand == InteractionHand.MAIN_HAND && offhand.getItem() instanceof DyeItem) {
                PackData.edit(stack, t -> t.putInt("Color", offhand.get(DataComponents.DYE).getTextColor()));
                // Creative players keep their dye.
                if (!player.getAbilities().instabuild) offhand.shrink(1);
                // Marks the inventory changed so the edited stacks are synced.
                player.getInventory().setChanged();
            } else if (player.isShiftKeyDown()) {
                // If PackWear.equip refuses, the player gets the chest_busy overlay message.
                if (PackWear.equip(player, stack)) player.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 1, 1);
                else player.sendOverlayMessage(Component.translatable("message.players-backpack.chest_busy"));
            } else {
                // The validity check compares by identity, so the session stays valid only while
                // this exact stack object remains in that hand.
                PackSession.open((ServerPlayer) player, stack, () -> player.getInventory().setChanged(), () -> player.getItemInHand(hand) == stack);
            }
        }
        // Returns SUCCESS on both sides, though the client itself changes nothing.
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // A use with no player does nothing.
        if (context.getPlayer() == null) return InteractionResult.PASS;
        // A plain click on a block behaves like a use in the air, so placing requires sneaking.
        if (!context.getPlayer().isShiftKeyDown()) return use(context.getLevel(), context.getPlayer(), context.getHand());
        // Placement is refused while PackSession reports the held stack as busy.
        if (PackSession.busy(context.getItemInHand())) return InteractionResult.FAIL;
        return super.useOn(context);
    }

    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        if (!super.placeBlock(context, state)) return false;
        // Copies the held stack into the new block entity, which keeps a single-count copy.
        if (context.getLevel().getBlockEntity(context.getClickedPos()) instanceof BackpackBlockEntity be) be.setPack(context.getItemInHand());
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext level, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        lines.accept(Component.translatable("tooltip.players-backpack.capacity", PackRules.slots(PackData.tier(stack))));
        // Shows fluid amounts for tanks 0 and 1 and the tank capacity for the stack's tier.
        lines.accept(Component.translatable("tooltip.players-backpack.tanks", PackData.fluid(stack, 0), PackData.fluid(stack, 1), PackRules.tankCapacity(PackData.tier(stack))));
        lines.accept(Component.translatable("tooltip.players-backpack.controls"));
    }
}
