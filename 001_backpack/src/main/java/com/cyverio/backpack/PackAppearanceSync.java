/*
 * Tells clients how each player's worn backpack looks. tick() builds an Appearance snapshot for
 * every online player and sends it to that player and everyone tracking them, but only when it
 * differs from the one last sent; LAST keeps those snapshots by UUID. send() gives one observer a
 * fresh snapshot without touching LAST, and remove() or clear() drop entries so the next tick
 * sends again.
 */
package com.cyverio.backpack;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public final class PackAppearanceSync {
	private static final Map<UUID, PackNetwork.Appearance> LAST = new HashMap<>();

	private PackAppearanceSync() {
	}

	private static PackNetwork.Appearance of(ServerPlayer player) {
		var worn = PackWear.worn(player);
		boolean pack = worn.is(PlayersBackpack.BACKPACK);
		// The pack fields fall back to null or 0 when the worn item is not a backpack. The back
		// stack is copied so the cached snapshot does not follow later changes to the live stack.
		return new PackNetwork.Appearance(player.getUUID(), PackWear.back(player).copy(), PackLoadout.select(player, worn),
				pack ? PackData.id(worn) : null, pack ? PackData.tier(worn) : 0, pack ? PackData.fluid(worn, 0) : 0,
				pack ? PackData.fluid(worn, 1) : 0);
	}

	private static boolean same(PackNetwork.Appearance a, PackNetwork.Appearance b) {
		return ItemStack.matches(a.back(), b.back()) && PackLoadout.same(a.items(), b.items())
				&& Objects.equals(a.worn(), b.worn()) && a.tier() == b.tier() && a.water() == b.water()
				&& a.lava() == b.lava();
	}

	public static void tick(MinecraftServer server) {
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			var now = of(player);
			var last = LAST.get(player.getUUID());
			if (last == null || !same(last, now)) {
				LAST.put(player.getUUID(), now);
				PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, now);
			}
		}
	}

	public static void send(ServerPlayer observer, ServerPlayer subject) {
		PacketDistributor.sendToPlayer(observer, of(subject));
	}

	public static void remove(UUID player) {
		LAST.remove(player);
	}

	public static void clear() {
		LAST.clear();
	}
}
