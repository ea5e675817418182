/*
 * Loads pack settings from players-backpack.json in the NeoForge config directory with Gson,
 * clamps both numeric settings into range, then writes the result back pretty-printed, so a
 * missing file is created with defaults and out-of-range values are rewritten in place.
 */
package com.cyverio.backpack;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/** Gameplay tuning stored in the NeoForge configuration directory. */
public final class PackConfig {
    public int pullRadius = 4;
    public int workInterval = 20;
    public boolean collection = true;
    public boolean attraction = true;
    public boolean provisions = true;

    public static PackConfig load() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("players-backpack.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            PackConfig config = Files.exists(path)
                    ? gson.fromJson(Files.readString(path), PackConfig.class)
                    : new PackConfig();
            if (config == null) config = new PackConfig();
            // Example: a stored radius of 12 becomes min(8,12)=8, and an interval of 0 becomes
            // max(5,0)=5.
            config.pullRadius = Math.max(1, Math.min(8, config.pullRadius));
            config.workInterval = Math.max(5, Math.min(200, config.workInterval));
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(config));
            return config;
        } catch (Exception e) {
            // A failed read, parse or write discards whatever was parsed and hands back fresh
            // defaults.
            PlayersBackpack.LOGGER.error("Could not load backpack settings; using defaults", e);
            return new PackConfig();
        }
    }
}
