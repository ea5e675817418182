// Stand-in for NeoForge 26.x's PacketDistributor, not the real class.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor {
	private PacketDistributor() {}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		if (player.connection != null) {
			player.connection.send(payload);
		}
	}

	public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
		if (entity instanceof ServerPlayer self) {
			sendToPlayer(self, payload);
		}
		if (entity.level().getServer() == null) {
			return;
		}
		// Reads each player's tracking set; NeoForge asks the level's chunk map instead.
		for (ServerPlayer player : entity.level().getServer().getPlayerList().getPlayers()) {
			if (player != entity && player.tracking().contains(entity)) {
				sendToPlayer(player, payload);
			}
		}
	}
}
