// Stand-in for Minecraft 26.x's BooleanProperty, not the real class.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) { super(name, List.of(true, false)); }
    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
