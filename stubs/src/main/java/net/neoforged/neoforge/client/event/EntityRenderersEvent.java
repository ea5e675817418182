// Stand-in for NeoForge 26.x's EntityRenderersEvent, not the real class.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.world.entity.player.PlayerModelType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
	/**
	 * Holds only the player renderers; the real event also gives renderers by entity type.
	 */
	public static class AddLayers extends EntityRenderersEvent {
		private final Map<PlayerModelType, AvatarRenderer<AbstractClientPlayer>> players;

		public AddLayers(Map<PlayerModelType, AvatarRenderer<AbstractClientPlayer>> players) {
			this.players = players;
		}

		public Set<PlayerModelType> getSkins() {
			return players.keySet();
		}

		public AvatarRenderer<AbstractClientPlayer> getPlayerRenderer(PlayerModelType type) {
			return players.get(type);
		}
	}
}
