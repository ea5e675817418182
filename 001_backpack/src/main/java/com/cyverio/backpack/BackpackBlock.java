/*
 * Makes the backpack a placeable block whose contents live in a BackpackBlockEntity. The block
 * gives a fixed hitbox smaller than a full cube and draws its model. When used on the server, it
 * hands the entity's inventory to PackSession. On the server only, it ticks the entity so
 * PackCooking can process its pack at that position each tick.
 */
package com.cyverio.backpack;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BackpackBlock extends BaseEntityBlock {
    /**
     * simpleCodec rebuilds the block from its Properties alone, which matches the one-argument
     * constructor; codec() returns this same instance.
     */
    public static final MapCodec<BackpackBlock> CODEC = simpleCodec(BackpackBlock::new);
    /**
     * Block.box works in sixteenths of a block: x 3..13, y 0..13, z 4..12 gives a box 10 wide, 13
     * tall and 8 deep resting on the floor.
     */
    private static final VoxelShape SHAPE = Block.box(3, 0, 4, 13, 13, 12);

    public BackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BackpackBlockEntity(pos, state);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu; the client still answers SUCCESS so both sides treat the
        // click as handled. If there is no BackpackBlockEntity at pos, nothing opens. The
        // stillValid supplier is passed along for PackSession to check.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof BackpackBlockEntity be) {
            PackSession.open((ServerPlayer) player, be.inventory(), () -> be.stillValid(player));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client, so cooking runs server-side only. createTickerHelper
        // yields a ticker only when type is PlayersBackpack.BLOCK_ENTITY, and null otherwise.
        return level.isClientSide() ? null : createTickerHelper(type, PlayersBackpack.BLOCK_ENTITY,
                (world, pos, blockState, be) -> PackCooking.process(world, be.pack(), pos));
    }
}
