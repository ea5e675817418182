// Stand-in for Minecraft 26.x's SmeltingRecipe, not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record SmeltingRecipe(Ingredient input, ItemStack result, float experience, int cookingTime) implements Recipe<SingleRecipeInput> {
    public boolean matches(SingleRecipeInput in, Level level) {
        return input.test(in.item());
    }

    public ItemStack assemble(SingleRecipeInput in) {
        return result.copy();
    }

    public RecipeType<SmeltingRecipe> getType() {
        return RecipeType.SMELTING;
    }
}
