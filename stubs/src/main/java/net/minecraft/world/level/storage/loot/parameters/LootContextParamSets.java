// Stand-in for Minecraft 26.x's LootContextParamSets, not the real class.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

public final class LootContextParamSets {
    /** Real: net.minecraft.util.context.ContextKeySet. */
    public record ParamSet(Set<Key<?>> required, Set<Key<?>> allowed) {}

    public static final ParamSet CONTAINER_PROCESS = new ParamSet(Set.of(ORIGIN), Set.of(ORIGIN, BLOCK_STATE, BLOCK_ENTITY, CONTAINER));
}
