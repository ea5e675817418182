// Stand-in for NeoForge 26.x's PayloadRegistrar, not the real class.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	/** Every registered payload by its type id; the stand-in Connection looks handlers up here. */
	public static final Map<Identifier, Entry> ENTRIES = new LinkedHashMap<>();

	public record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toServer) {}

	/**
	 * Used only in the duplicate-registration message here; in NeoForge the version also takes
	 * part in network negotiation between client and server.
	 */
	private final String version;

	public PayloadRegistrar(String version) {
		this.version = version;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(type, codec, handler, true);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(type, codec, handler, false);
	}

	private PayloadRegistrar add(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec,
			IPayloadHandler<?> handler, boolean toServer) {
		if (ENTRIES.putIfAbsent(type.id(), new Entry(codec, handler, toServer)) != null) {
			throw new IllegalStateException("Payload " + type.id() + " registered twice (protocol " + version + ")");
		}
		return this;
	}
}
