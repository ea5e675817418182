// Stand-in for Minecraft 26.x's Ingredient, not the real class.
package net.minecraft.world.item.crafting;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Only item sets; real ingredients can be tags.
 */
public record Ingredient(Set<Item> items) implements Predicate<ItemStack> {
    public static Ingredient of(Item... items) {
        return new Ingredient(Set.of(items));
    }

    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
