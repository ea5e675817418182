// Stand-in for NeoForge 26.x's NeoForge, not the real class.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
	/**
	 * Live immediately; NeoForge's game bus starts shut down.
	 */
	public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
		if (IModBusEvent.class.isAssignableFrom(type)) {
			throw new IllegalArgumentException(type + " is a mod bus event, not a game bus event");
		}
	}).build();

	private NeoForge() {}
}
