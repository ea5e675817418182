// Stand-in for Minecraft 26.x's ShapelessRecipe, not the real class.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Each ingredient must be met by exactly one non-empty grid item, in any place. */
public record ShapelessRecipe(List<Ingredient> ingredients, ItemStack result) implements CraftingRecipe {
    public boolean matches(CraftingInput input, Level level) {
        List<Ingredient> open = new ArrayList<>(ingredients);
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            if (!open.removeIf(new java.util.function.Predicate<>() {
                boolean done;

                public boolean test(Ingredient i) {
                    return !done && (done = i.test(stack));
                }
            })) return false;
        }
        return open.isEmpty();
    }

    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }
}
