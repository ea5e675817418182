// Stand-in for Minecraft 26.x's ResolvableFloat, not the real class.
package net.minecraft.world.level.storage.loot.providers.number.floats;

import java.util.function.Function;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

@FunctionalInterface
public interface ResolvableFloat {
    float resolve(LootContext context);

    static ResolvableFloat constant(float value) { return context -> value; }

    /** The getter's value for the stack's component; the fallback when the stack lacks it. */
    static <T> float getFromItem(ItemStack stack, DataComponentType<T> type, Function<T, ResolvableFloat> getter, LootContext context, float fallback) {
        T component = stack.get(type);
        return component == null ? fallback : getter.apply(component).resolve(context);
    }
}
