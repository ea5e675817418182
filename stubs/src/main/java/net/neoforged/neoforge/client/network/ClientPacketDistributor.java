// Stand-in for NeoForge 26.x's ClientPacketDistributor, not the real class.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPacketDistributor {
	private ClientPacketDistributor() {}

	public static void sendToServer(CustomPacketPayload payload) {
		Minecraft.getInstance().connection.toServer(payload);
	}
}
