// Stand-in for Minecraft 26.x's Language, not the real class.
package net.minecraft.locale;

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

/** English text from every assets/NAMESPACE/lang/en_us.json on the class path, loaded by namespace on demand. */
public final class Language {
    private static final Map<String, String> TEXT = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();

    public static synchronized String getOrDefault(String key) {
        // Only namespaces named by a dot-separated part of the key are read, such as container and
        // inventory for "container.inventory"; the game has every namespace's file loaded up
        // front.
        for (String part : key.split("\\.")) load(part);
        return TEXT.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        if (!LOADED.add(namespace)) return;
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    json.entrySet().forEach(e -> TEXT.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
