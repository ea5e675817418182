// Stand-in for NeoForge 26.x's IModBusEvent, not the real class.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
