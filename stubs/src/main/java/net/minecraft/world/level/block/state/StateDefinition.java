// Stand-in for Minecraft 26.x's StateDefinition, not the real class.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

/** Only the builder's property list; BlockState.setValue derives states on demand. */
public final class StateDefinition<O, S> {
    public static final class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... add) { properties.addAll(List.of(add)); return this; }
    }
}
