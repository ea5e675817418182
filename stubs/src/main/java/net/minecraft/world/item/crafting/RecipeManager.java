// Stand-in for Minecraft 26.x's RecipeManager, not the real class.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** A few vanilla recipes as data; lookups test every recipe of the type against the input. */
public final class RecipeManager implements RecipeAccess {
    private final List<RecipeHolder<?>> recipes = List.of(
            holder("iron_ingot_from_smelting_raw_iron", new SmeltingRecipe(Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT), 0.7F, 200)),
            holder("cooked_beef", new SmeltingRecipe(Ingredient.of(Items.BEEF), new ItemStack(Items.COOKED_BEEF), 0.35F, 200)),
            holder("charcoal", new SmeltingRecipe(Ingredient.of(Items.OAK_LOG), new ItemStack(Items.CHARCOAL), 0.15F, 200)),
            holder("oak_planks", new ShapelessRecipe(List.of(Ingredient.of(Items.OAK_LOG)), new ItemStack(Items.OAK_PLANKS, 4))),
            holder("stick", new ShapedRecipe(1, 2, List.of(Ingredient.of(Items.OAK_PLANKS), Ingredient.of(Items.OAK_PLANKS)), new ItemStack(Items.STICK, 4))));

    private static RecipeHolder<?> holder(String name, Recipe<?> recipe) {
        return new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.withDefaultNamespace(name)), recipe);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> holder : recipes) {
            if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) holder);
        }
        return Optional.empty();
    }

    /**
     * The key is ignored: every property set tests for a smelting recipe, while the game keeps
     * separate sets such as furnace, smoker and blast-furnace inputs.
     */
    public RecipePropertySet propertySet(ResourceKey<RecipePropertySet> key) {
        return new RecipePropertySet(stack -> getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), null).isPresent());
    }
}
