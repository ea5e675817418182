// Stand-in for Minecraft 26.x's RecipePropertySet, not the real class.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

/**
 * Any predicate here; the real one holds items.
 */
public record RecipePropertySet(Predicate<ItemStack> items) {
    public static final ResourceKey<RecipePropertySet> FURNACE_INPUT =
            new ResourceKey<>(Identifier.withDefaultNamespace("recipe_property_set"), Identifier.withDefaultNamespace("furnace_input"));

    public boolean test(ItemStack stack) {
        return items.test(stack);
    }
}
