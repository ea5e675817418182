// Stand-in for Minecraft 26.x's LootContext, not the real class.
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams.Key;

public class LootContext {
    private final LootParams params;

    private LootContext(LootParams params) { this.params = params; }
    public ServerLevel getLevel() { return params.getLevel(); }
    public <T> T getParameter(Key<T> key) { return params.getParameter(key); }

    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) { this.params = params; }
        /**
         * Ignores the random sequence, which the real builder uses for randomness.
         */
        public LootContext create(Optional<Identifier> randomSequence) { return new LootContext(params); }
    }
}
