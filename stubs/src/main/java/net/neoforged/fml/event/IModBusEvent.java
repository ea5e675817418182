// Stand-in for net.neoforged.fml.event.IModBusEvent (NeoForge/FML 26.x), not the real class.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
