// Stand-in for Minecraft 26.x's SingleRecipeInput, not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
    public ItemStack getItem(int index) {
        return item;
    }

    public int size() {
        return 1;
    }
}
