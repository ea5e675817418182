// Stand-in for Minecraft 26.x's BedBlock, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;

/** Two halves; FACING points from the foot to the head. */
public class BedBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
    public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;
    private final DyeColor color;

    /** Real: an environment attribute of the dimension; beds explode outside the overworld. */
    public record BedRule(boolean canSleep, boolean destroyOnUse) {}

    public BedBlock(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
        registerDefaultState(defaultBlockState().setValue(PART, BedPart.FOOT).setValue(OCCUPIED, false));
    }

    public DyeColor getColor() { return color; }
    public static BedRule getBedRule(Level level, BlockPos pos) {
        boolean home = level.dimension().equals(Level.OVERWORLD);
        return new BedRule(home, !home);
    }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, PART, OCCUPIED); }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (state.getValue(PART) != BedPart.HEAD) {
            pos = pos.relative(state.getValue(FACING));
            state = level.getBlockState(pos);
            if (!state.is(this)) return InteractionResult.SUCCESS;
        }
        if (getBedRule(level, pos).destroyOnUse()) level.removeBlock(pos, false); // the foot goes too; no blast modelled
        else if (state.getValue(OCCUPIED)) player.sendOverlayMessage(Component.translatable("block.minecraft.bed.occupied"));
        else player.startSleepInBed(pos);
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction direction = context.getHorizontalDirection();
        // Only the head cell's replaceability is checked here; the game also requires that cell to
        // lie inside the world border.
        return context.getLevel().getBlockState(context.getClickedPos().relative(direction)).canBeReplaced() ? defaultBlockState().setValue(FACING, direction) : null;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity by, ItemStack stack) {
        if (!level.isClientSide()) level.setBlock(pos.relative(state.getValue(FACING)), state.setValue(PART, BedPart.HEAD), UPDATE_ALL);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, Level level, BlockPos pos, boolean movedByPiston) {
        Direction facing = state.getValue(FACING);
        BlockPos other = pos.relative(state.getValue(PART) == BedPart.FOOT ? facing : facing.getOpposite());
        BlockState there = level.getBlockState(other);
        // The partner half is removed here when this half is removed, rather than through a
        // neighbour shape update as in the game.
        if (there.is(this) && there.getValue(PART) != state.getValue(PART)) level.removeBlock(other, false);
    }
}
