// Stand-in for net.minecraft.world.item.crafting.RecipeHolder (Minecraft 26.x), not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
}
