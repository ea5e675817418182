// Stand-in for NeoForge 26.x's ClientPlayerNetworkEvent, not the real class.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
		public final LocalPlayer player;

		public LoggingOut(LocalPlayer player) {
			this.player = player;
		}
	}
}
