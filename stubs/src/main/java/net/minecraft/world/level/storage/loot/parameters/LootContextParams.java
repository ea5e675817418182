// Stand-in for Minecraft 26.x's LootContextParams, not the real class.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class LootContextParams {
    /** Real: net.minecraft.util.context.ContextKey. */
    public record Key<T>(String name) {}

    public static final Key<Vec3> ORIGIN = new Key<>("origin");
    public static final Key<BlockState> BLOCK_STATE = new Key<>("block_state");
    public static final Key<BlockEntity> BLOCK_ENTITY = new Key<>("block_entity");
    public static final Key<Container> CONTAINER = new Key<>("container");
}
