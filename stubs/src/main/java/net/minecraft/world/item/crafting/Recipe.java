// Stand-in for Minecraft 26.x's Recipe, not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<I extends RecipeInput> {
    boolean matches(I input, Level level);

    ItemStack assemble(I input);

    RecipeType<? extends Recipe<I>> getType();

    default NonNullList<ItemStack> getRemainingItems(I input) {
        NonNullList<ItemStack> rest = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            var remainder = input.getItem(i).getItem().getCraftingRemainder();
            if (remainder != null && !input.getItem(i).isEmpty()) rest.set(i, remainder.create());
        }
        return rest;
    }
}
