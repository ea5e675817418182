// Stand-in for net.minecraft.world.item.crafting.RecipeInput (Minecraft 26.x), not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int index);

    int size();
}
