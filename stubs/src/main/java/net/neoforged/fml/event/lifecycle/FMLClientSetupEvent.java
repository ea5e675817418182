// Stand-in for NeoForge 26.x's FMLClientSetupEvent, not the real class.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
	private final List<Runnable> work = new ArrayList<>();

	public void enqueueWork(Runnable task) {
		work.add(task);
	}

	/** The loader runs the enqueued work after the event. */
	public void runWork() {
		work.forEach(Runnable::run);
	}
}
