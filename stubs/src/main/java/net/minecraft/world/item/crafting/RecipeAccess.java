// Stand-in for net.minecraft.world.item.crafting.RecipeAccess (Minecraft 26.x), not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public interface RecipeAccess {
    RecipePropertySet propertySet(ResourceKey<RecipePropertySet> key);
}
