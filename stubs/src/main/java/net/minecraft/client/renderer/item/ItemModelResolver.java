// Stand-in for Minecraft 26.x's ItemModelResolver, not the real class.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Reads the first tint of `assets/<ns>/items/<path>.json` and decodes it with the registered ItemTintSources codec. */
public class ItemModelResolver {
    private final Map<Item, Optional<ItemTintSource>> tints = new HashMap<>();

    public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, LivingEntity entity) {
        state.clear();
        state.stack = stack.copy();
        state.tint = tint(stack, entity);
    }

    public int tint(ItemStack stack, LivingEntity entity) {
        if (stack.isEmpty()) return -1;
        return tints.computeIfAbsent(stack.getItem(), ItemModelResolver::load)
                .map(source -> source.calculate(stack, Minecraft.getInstance().level, entity)).orElse(-1);
    }

    private static Optional<ItemTintSource> load(Item item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) return Optional.empty();
        try (InputStream in = ItemModelResolver.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/items/" + id.getPath() + ".json")) {
            if (in == null) return Optional.empty();
            JsonObject tint = firstTint(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            if (tint == null) return Optional.empty();
            MapCodec<? extends ItemTintSource> codec = ItemTintSources.ID_MAPPER.get(Identifier.parse(tint.get("type").getAsString()));
            if (codec == null) return Optional.empty();
            CompoundTag map = new CompoundTag();
            for (Map.Entry<String, JsonElement> e : tint.entrySet()) {
                if (!e.getValue().isJsonPrimitive()) continue;
                var p = e.getValue().getAsJsonPrimitive();
                // Numbers are stored as ints, so any fractional value loses its fraction before
                // decoding, unlike the game's reading of the JSON.
                if (p.isNumber()) map.putInt(e.getKey(), p.getAsInt()); else map.putString(e.getKey(), p.getAsString());
            }
            return Optional.of(codec.decode(map));
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    private static JsonObject firstTint(JsonElement json) {
        if (json.isJsonArray()) for (JsonElement e : json.getAsJsonArray()) { JsonObject t = firstTint(e); if (t != null) return t; }
        if (!json.isJsonObject()) return null;
        JsonObject o = json.getAsJsonObject();
        // The first tints array in a depth-first walk wins, even inside a condition or select
        // branch the game would not pick for this stack.
        if (o.has("tints") && o.get("tints").isJsonArray() && !o.getAsJsonArray("tints").isEmpty()) return o.getAsJsonArray("tints").get(0).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) { JsonObject t = firstTint(e.getValue()); if (t != null) return t; }
        return null;
    }
}
