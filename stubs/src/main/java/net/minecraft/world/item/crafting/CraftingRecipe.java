// Stand-in for net.minecraft.world.item.crafting.CraftingRecipe (Minecraft 26.x), not the real class.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    default RecipeType<CraftingRecipe> getType() {
        return RecipeType.CRAFTING;
    }
}
