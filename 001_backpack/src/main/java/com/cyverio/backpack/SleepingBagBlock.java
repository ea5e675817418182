/*
 * A two-block bed variant with a low, flat shape that a sneaking player with an empty main hand
 * can pick up as an item. On the server, the pickup finds the head half from whichever half was
 * clicked, checks both halves, removes them and gives or drops the item. Where the level's bed
 * rule reports destroy-on-use, normal sleeping is skipped and an overlay message is shown instead.
 * All other right-clicks fall through to the inherited bed behaviour.
 */
package com.cyverio.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class SleepingBagBlock extends BedBlock {
    public SleepingBagBlock(final BlockBehaviour.Properties properties) { super(DyeColor.GREEN, properties); }
    @Override public RenderShape getRenderShape(final BlockState state) { return RenderShape.MODEL; }
    /**
     * The box is in sixteenths of a block: 14 wide, 3 high, full length. It ignores facing, so a
     * bag turned east or west still gets this north-south box.
     */
    @Override public VoxelShape getShape(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext ctx) { return Block.box(1,0,0,15,3,16); }
    @Override public InteractionResult useWithoutItem(final BlockState state, final Level level, final BlockPos pos, final Player player, final BlockHitResult hit) {
        if (player.isShiftKeyDown() && player.getMainHandItem().isEmpty()) {
            if (!level.isClientSide()) {
                // The head lies one step along FACING from the foot, so a click on the foot half
                // steps forward once.
                final BlockPos head = state.getValue(PART) == BedPart.HEAD ? pos : pos.relative(state.getValue(FACING));
                // An occupied bag, or a head position that no longer holds this block, cannot be
                // picked up.
                if (!level.getBlockState(head).is(this) || level.getBlockState(head).getValue(OCCUPIED)) return InteractionResult.FAIL;
                final BlockPos foot = head.relative(state.getValue(FACING).getOpposite());
                // Both halves are checked, because one bag can straddle two areas with different
                // interaction rights.
                if (!level.mayInteract(player,head) || !level.mayInteract(player,foot)) return InteractionResult.FAIL;
                level.setBlock(head, Blocks.AIR.defaultBlockState(),18); level.setBlock(foot, Blocks.AIR.defaultBlockState(),18);
                // Neighbours are updated only after both halves are gone, so the removal of one
                // half does not react to the other still being there.
                level.updateNeighborsAt(head,this); level.updateNeighborsAt(foot,this);
                final ItemStack bag = new ItemStack(PlayersBackpack.SLEEPING_BAG);
                // A full inventory drops the item at the player instead of losing it.
                if (!player.getInventory().add(bag)) player.drop(bag,false, Prediction.SERVER_ONLY);
                player.getInventory().setChanged();
                if (player instanceof ServerPlayer server) server.inventoryMenu.sendAllDataToRemote();
            }
            // Returning SUCCESS on the client too stops the click from reaching the sleep path
            // below.
            return InteractionResult.SUCCESS;
        }
        if (getBedRule(level,pos).destroyOnUse()) {
            if (!level.isClientSide()) player.sendOverlayMessage(Component.translatable("message.players-backpack.sleep_dimension"));
            return InteractionResult.SUCCESS;
        }
        // This branch is reached only when not sneaking, when the main hand is not empty, or when
        // the bed rule allows use.
        return super.useWithoutItem(state,level,pos,player,hit);
    }
}
