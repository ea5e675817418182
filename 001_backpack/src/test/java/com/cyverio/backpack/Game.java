/*
 * Builds the shared test harness. A static block writes two settings files with out-of-range
 * values into a temporary config directory, points the mod loader at it and loads the mod once per
 * JVM, before any Game exists. Each Game then makes a new server, takes its overworld, lays a
 * stone floor and joins one connected player. join adds further players, pack puts a backpack item
 * in a slot, and tick advances server and client together.
 */
package com.cyverio.backpack;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

/** Boots the mod once per test JVM (with out-of-range settings, to see them clamped) and makes fresh worlds. */
public final class Game {
    /**
     * Temporary directory holding the settings files; LoadTest reads them back after loading to
     * see what the mod wrote.
     */
    public static final Path CONFIG;

    static {
        try {
            CONFIG = Files.createTempDirectory("backpack-config");
            // pullRadius 50 and workInterval 1 are out of range on purpose; LoadTest expects them
            // saved back as 8 and 5.
            Files.writeString(CONFIG.resolve("players-backpack.json"), "{\"pullRadius\": 50, \"workInterval\": 1}");
            Files.writeString(CONFIG.resolve("players-backpack-visuals.json"), "{\"maximumDistance\": 500, \"showFood\": false}");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The config directory must be set before ModLoader.load runs, or the mod would not read
        // these files.
        FMLPaths.setConfigDir(CONFIG);
        ModLoader.load();
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player;
    public final Minecraft client = Minecraft.getInstance();

    /** A flat stone world with one connected player standing on it. */
    public Game() {
        for (int x = -6; x <= 6; x++) {
            // Lays 13 by 13 stone blocks at y 63, from -6 to 6 on both axes, so players placed at
            // y 64 stand on solid ground.
            for (int z = -6; z <= 6; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        }
        player = join(true);
    }

    public ServerPlayer join(boolean connected) {
        ServerPlayer p = new ServerPlayer(server, level, UUID.randomUUID());
        p.setPos(0.5, 64, 0.5);
        // Unconnected players get no Connection and exist only on the server; tests use them as
        // other players seen from the main client.
        if (connected) Connection.join(p);
        server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /** A backpack in the given inventory slot. */
    public ItemStack pack(int slot) {
        ItemStack pack = new ItemStack(PlayersBackpack.BACKPACK);
        player.getInventory().setItem(slot, pack);
        return pack;
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            // Each step ticks the server before the client, so the client sees what the server did
            // in the same step.
            server.tickServer();
            client.tick();
        }
    }
}
