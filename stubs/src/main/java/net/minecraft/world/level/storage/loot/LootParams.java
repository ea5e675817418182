// Stand-in for Minecraft 26.x's LootParams, not the real class.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.ParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams.Key;

public class LootParams {
    private final ServerLevel level;
    private final Map<Key<?>, Object> params;

    private LootParams(ServerLevel level, Map<Key<?>, Object> params) { this.level = level; this.params = Map.copyOf(params); }
    public ServerLevel getLevel() { return level; }

    @SuppressWarnings("unchecked")
    public <T> T getParameter(Key<T> key) {
        if (!params.containsKey(key)) throw new NoSuchElementException(key.name());
        return (T) params.get(key);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<Key<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }
        public <T> Builder withParameter(Key<T> key, T value) { params.put(key, value); return this; }

        /** Checks the set: every required parameter given, none that it does not allow. */
        public LootParams create(ParamSet set) {
            if (!set.allowed().containsAll(params.keySet()) || !params.keySet().containsAll(set.required())) throw new IllegalArgumentException("Parameters " + params.keySet() + " do not fit " + set);
            return new LootParams(level, params);
        }
    }
}
