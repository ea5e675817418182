// Stand-in for Minecraft 26.x's Main, not the real class: the start example. It does
// the host's part only: loads the mod, makes a flat world with one player, hands it a backpack and uses it.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

/**
 * The game's entry point parses named launch options; here the only argument read is the first
 * one, the run folder, which defaults to run.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        Path run = Path.of(args.length > 0 ? args[0] : "run");
        FMLPaths.setConfigDir(run.resolve("config"));
        ModLoader.load();
        StringBuilder items = new StringBuilder();
        for (var item : BuiltInRegistries.ITEM) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            if (id.getNamespace().equals("players-backpack")) items.append(' ').append(id.getPath());
        }
        System.out.println("Loaded Player's Backpack; its items:" + items);
        MinecraftServer server = new MinecraftServer();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) server.overworld().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        }
        ServerPlayer player = new ServerPlayer(server, server.overworld(), UUID.randomUUID());
        player.setPos(0.5, 64, 0.5);
        Connection.join(player);
        server.getPlayerList().placeNewPlayer(player);
        System.out.println("Flat world of 17x17 stone with player " + player.getUUID());

        ItemStack pack = new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse("players-backpack:backpack")));
        player.getInventory().setItem(0, pack);
        player.getInventory().setItem(9, new ItemStack(Items.OAK_LOG, 16));
        player.getInventory().setItem(10, new ItemStack(Items.BREAD, 5));
        System.out.println("Gave " + pack.getHoverName().getString() + "; using it with the main hand");
        pack.use(player.level(), player, InteractionHand.MAIN_HAND);
        server.tickServer();
        Minecraft client = Minecraft.getInstance();
        client.tick();

        var screen = client.gui.screen();
        System.out.println("Open screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\""));
        Files.createDirectories(run);
        Path png = run.resolve("backpack-screen.png");
        client.saveScreen(png, 0, 0);
        System.out.println("Wrote " + png.toAbsolutePath());
        server.stop();
    }
}
