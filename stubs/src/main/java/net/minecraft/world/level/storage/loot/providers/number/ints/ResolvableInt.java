// Stand-in for Minecraft 26.x's ResolvableInt, not the real class.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import java.util.function.Function;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

@FunctionalInterface
public interface ResolvableInt {
    int resolve(LootContext context);

    static ResolvableInt constant(int value) { return context -> value; }

    /** The getter's value for the stack's component; the fallback when the stack lacks it. */
    static <T> int getFromItem(ItemStack stack, DataComponentType<T> type, Function<T, ResolvableInt> getter, LootContext context, int fallback) {
        T component = stack.get(type);
        return component == null ? fallback : getter.apply(component).resolve(context);
    }
}
