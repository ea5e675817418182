// Stand-in for NeoForge 26.x's IPayloadContext, not the real class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	Player player();

	/** The stand-in has one thread: the work runs at once. */
	void enqueueWork(Runnable task);
}
