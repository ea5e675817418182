/*
 * Loads the backpack's client visual settings from a JSON file in the config directory, falling
 * back to defaults when the file is absent, empty or unreadable. After loading, it clamps the
 * render distance and writes the result back, so the file always holds the values actually in use.
 */
package com.cyverio.backpack.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyverio.backpack.PlayersBackpack;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public final class PackVisualConfig {
    public boolean showAttachments = true;
    public boolean physics = true;
    public boolean showFood = true;
    public boolean showFlask = true;
    public boolean showUtility = true;
    public int maximumDistance = 48;

    public static PackVisualConfig load() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("players-backpack-visuals.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            PackVisualConfig config = Files.exists(path)
                    ? gson.fromJson(Files.readString(path), PackVisualConfig.class) : new PackVisualConfig();
            // Gson returns null for empty content, so an empty file is treated like a missing one.
            if (config == null) {
                config = new PackVisualConfig();
            }
            // Keeps the distance within 8 to 96: for example, 200 becomes 96 and 3 becomes 8.
            config.maximumDistance = Math.max(8, Math.min(96, config.maximumDistance));
            Files.createDirectories(path.getParent());
            // Writing back creates the file on first run and stores the clamped distance.
            Files.writeString(path, gson.toJson(config));
            return config;
        } catch (Exception exception) {
            PlayersBackpack.LOGGER.error("Cannot read backpack visual settings", exception);
            return new PackVisualConfig();
        }
    }
}
