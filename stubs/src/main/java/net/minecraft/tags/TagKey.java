// Stand-in for Minecraft 26.x's TagKey, not the real class.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A tag; its entries come from data/NAMESPACE/tags/REGISTRY/PATH.json files on the class path. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<String, Set<Identifier>> LOADED = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(Identifier entry) {
        // Reads tag files from the class path on first use; Minecraft binds tags from loaded data
        // packs to registry holders.
        return entries(registry.identifier().getPath(), location).contains(entry);
    }

    private static synchronized Set<Identifier> entries(String kind, Identifier tag) {
        String file = "data/" + tag.getNamespace() + "/tags/" + kind + "/" + tag.getPath() + ".json";
        Set<Identifier> known = LOADED.get(file);
        if (known != null) return known;
        Set<Identifier> entries = new HashSet<>();
        LOADED.put(file, entries);
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        // Ignores "required"; Minecraft fails the tag when a required entry is
                        // missing.
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) entries.addAll(entries(kind, Identifier.parse(id.substring(1))));
                        else entries.add(Identifier.parse(id));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return entries;
    }
}
