// Stand-in for Minecraft 26.x's ItemTintSources, not the real class.
package net.minecraft.client.color.item;

import com.mojang.serialization.MapCodec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public final class ItemTintSources {
    /** Tint source type id -> codec (the real one is an ExtraCodecs.LateBoundIdMapper). */
    public static final Map<Identifier, MapCodec<? extends ItemTintSource>> ID_MAPPER = new HashMap<>();
}
