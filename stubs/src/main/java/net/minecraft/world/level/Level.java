// Stand-in for Minecraft 26.x's Level, not the real class.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

/** Blocks in a map (absent = air), block entities in a map, entities in a list; no chunks, light or neighbour updates. */
public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether");
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final GameRules gameRules = new GameRules();
    private RecipeManager clientRecipes;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.clientSide = clientSide; }
    private static ResourceKey<Level> key(String id) { return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(id)); }

    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public MinecraftServer getServer() { return null; }
    public GameRules getGameRules() { return gameRules; }
    /**
     * Always true here; the game's server level refuses interaction inside spawn protection or
     * outside the world border.
     */
    public boolean mayInteract(Entity entity, BlockPos pos) { return true; }

    public RecipeAccess recipeAccess() {
        if (getServer() != null) return getServer().getRecipeManager();
        // Client levels get a full local RecipeManager in this stub, while the game's client holds
        // only the property sets the server sends.
        if (clientRecipes == null) clientRecipes = new RecipeManager();
        return clientRecipes;
    }

    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** A changed block drops its block entity (preRemoveSideEffects on the server, then setRemoved), gets the new block's one, and the old block reacts (beds drop their other half). */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags argument is never read and no build-height check is made, so any position is
        // accepted; the game returns false outside the world's height range.
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        boolean changed = !old.is(state.getBlock());
        BlockEntity oldEntity = blockEntities.get(pos);
        if (changed && oldEntity != null && !clientSide) oldEntity.preRemoveSideEffects(pos, old);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!changed) {
            if (oldEntity != null) oldEntity.setBlockState(state);
            return true;
        }
        if (oldEntity != null) blockEntities.remove(pos).setRemoved();
        BlockEntity entity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
        if (entity != null) {
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
        old.affectNeighborsAfterRemoval(this, pos, false);
        return true;
    }

    /**
     * Always sets air here; the game replaces the block with its fluid's block, so a waterlogged
     * block leaves water behind.
     */
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }
    public void updateNeighborsAt(BlockPos pos, Block block) {}

    /** Runs the tickers from EntityBlock.getTicker (the server tick calls it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(be.getBlockPos());
            BlockEntityTicker ticker = !be.isRemoved() && state.getBlock() instanceof EntityBlock b ? b.getTicker(this, state, be.getType()) : null;
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id && !e.isRemoved()) return e;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities))
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public List<? extends Player> players() { return getEntitiesOfClass(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true); }
}
