// Stand-in for Minecraft 26.x's CraftingRecipe, not the real class.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    default RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }
}
