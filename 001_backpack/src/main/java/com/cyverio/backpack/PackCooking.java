/*
 * Advances backpack furnaces from the server tick: each player's worn pack and every inventory
 * slot go to process, which ignores client levels and non-backpack stacks. A static tick number
 * and a set of pack ids let each id advance at most once per server tick, however often it is
 * reached.
 */
package com.cyverio.backpack;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Advances each pack's integrated furnace at most once per server tick. */
public final class PackCooking {
    private static int last = -1;
    private static final Set<UUID> DONE = new HashSet<>();

    public static void tick(MinecraftServer server) {
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            process(p.level(), PackWear.back(p), p.blockPosition());
            for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
                process(p.level(), p.getInventory().getItem(i), p.blockPosition());
            }
        }
    }

    public static void process(Level level, ItemStack pack) {
        process(level, pack, BlockPos.ZERO);
    }

    public static void process(Level level, ItemStack pack, BlockPos origin) {
        if (level.isClientSide() || !pack.is(PlayersBackpack.BACKPACK)
                || level.getServer() == null) {
            return;
        }
        int tick = level.getServer().getTickCount();
        // A new tick count empties the set, so ids recorded on the previous tick no longer block
        // processing.
        if (last != tick) {
            last = tick;
            DONE.clear();
        }
        if (!DONE.add(PackData.id(pack))) {
            return;
        }
        BackpackMenu menu = PackSession.menu(pack);
        // When PackSession has an open menu for this stack, its furnace is reused so menu and tick
        // share one state; otherwise the stack is wrapped in a new PackFurnace.
        PackFurnace furnace = menu == null ? new PackFurnace(pack) : menu.furnace;
        furnace.origin(origin);
        furnace.tick(level);
    }

    public static void clear() {
        last = -1;
        DONE.clear();
    }
}
