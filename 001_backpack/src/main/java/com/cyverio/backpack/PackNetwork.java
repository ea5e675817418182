/*
 * Defines and registers two packets. Command sends an action number from client to server, where
 * OPEN, WEAR and CYCLE go to opening, wearing and tool cycling. Appearance sends a player's back
 * item, display loadout and optional worn-pack tank data from server to client, handed to
 * PackDynamics. encode and decode form Appearance's codec and must read fields in the order they
 * are written.
 */
package com.cyverio.backpack;

import com.cyverio.backpack.client.PackDynamics;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PackNetwork {
	public static final int OPEN = 0, WEAR = 1, CYCLE = 2;

	public static boolean available() {
		return true;
	}

	public static void command(int action) {
		ClientPacketDistributor.sendToServer(new Command(action));
	}

	public static void register(RegisterPayloadHandlersEvent e) {
		PayloadRegistrar r = e.registrar("2.0.0");
		r.playToServer(Command.TYPE, Command.CODEC, (m, c) -> {
			var player = c.player();
			// Handled only for server-side players; an action number matching no case is ignored.
			if (!(player instanceof ServerPlayer serverPlayer)) {
				return;
			}
			switch (m.action) {
				case OPEN -> PackAccess.open(serverPlayer);
				case WEAR -> PackWear.toggle(serverPlayer);
				case CYCLE -> PackTools.cycle(serverPlayer);
			}
		});
		r.playToClient(Appearance.TYPE, Appearance.CODEC,
				(m, c) -> PackDynamics.accept(m));
	}

	private static void encode(RegistryFriendlyByteBuf b, Appearance m) {
		b.writeUUID(m.subject);
		ItemStack.OPTIONAL_STREAM_CODEC.encode(b, m.back);
		// Writes every entry, but decode reads exactly PackLoadout.SIZE, so items must hold six
		// stacks to keep the stream aligned.
		for (var item : m.items) {
			ItemStack.OPTIONAL_STREAM_CODEC.encode(b, item);
		}
		// Presence flag: tier, water and lava are sent only alongside a worn UUID.
		b.writeBoolean(m.worn != null);
		if (m.worn != null) {
			b.writeUUID(m.worn);
			b.writeVarInt(m.tier);
			b.writeVarInt(m.water);
			b.writeVarInt(m.lava);
		}
	}

	private static Appearance decode(RegistryFriendlyByteBuf b) {
		var who = b.readUUID();
		var back = ItemStack.OPTIONAL_STREAM_CODEC.decode(b);
		var items = PackLoadout.empty();
		for (int i = 0; i < PackLoadout.SIZE; i++) {
			items.set(i, ItemStack.OPTIONAL_STREAM_CODEC.decode(b));
		}
		// Arguments are evaluated left to right, matching the write order; tier is clamped to
		// 0..3, and a false flag gives a null worn with zero tier and tanks.
		return b.readBoolean()
				? new Appearance(who, back, items, b.readUUID(), PackRules.tier(b.readVarInt()), b.readVarInt(),
					b.readVarInt())
				: new Appearance(who, back, items, null, 0, 0, 0);
	}

	public record Command(int action) implements CustomPacketPayload {
		public static final Type<Command> TYPE = new Type<>(PlayersBackpack.id("command_v2"));
		public static final StreamCodec<RegistryFriendlyByteBuf, Command> CODEC =
				StreamCodec.of((b, m) -> b.writeVarInt(m.action), b -> new Command(b.readVarInt()));

		public Type<Command> type() {
			return TYPE;
		}
	}

	public record Appearance(UUID subject, ItemStack back, List<ItemStack> items, UUID worn, int tier,
			int water, int lava) implements CustomPacketPayload {
		public static final Type<Appearance> TYPE = new Type<>(PlayersBackpack.id("appearance_v2"));
		public static final StreamCodec<RegistryFriendlyByteBuf, Appearance> CODEC =
				StreamCodec.of(PackNetwork::encode, PackNetwork::decode);

		public Type<Appearance> type() {
			return TYPE;
		}
	}
}
