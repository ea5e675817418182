// Stand-in for Minecraft 26.x's CookingFuel, not the real class.
package net.minecraft.world.item.component;

import net.minecraft.world.level.storage.loot.providers.number.floats.ResolvableFloat;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;

public record CookingFuel(ResolvableInt burnTime, ResolvableFloat speedMultiplier) {
    public static CookingFuel of(int burnTime) {
        return new CookingFuel(ResolvableInt.constant(burnTime), ResolvableFloat.constant(1F));
    }
}
