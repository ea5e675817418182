// Stand-in for net.neoforged.neoforge.network.handling.IPayloadContext (NeoForge/FML 26.x), not the real class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	Player player();

	/** The stand-in has one thread: the work runs at once. */
	void enqueueWork(Runnable task);
}
