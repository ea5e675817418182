// Stand-in for Minecraft 26.x's ShapedRecipe, not the real class.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A pattern (null = empty) that may sit anywhere in the grid, also mirrored; the rest of the grid is empty. */
public record ShapedRecipe(int width, int height, List<Ingredient> pattern, ItemStack result) implements CraftingRecipe {
    public boolean matches(CraftingInput input, Level level) {
        for (int dx = 0; dx <= input.width() - width; dx++) {
            for (int dy = 0; dy <= input.height() - height; dy++) {
                if (fits(input, dx, dy, false) || fits(input, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean fits(CraftingInput input, int dx, int dy, boolean mirror) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx, py = y - dy;
                Ingredient want = px >= 0 && py >= 0 && px < width && py < height
                        ? pattern.get((mirror ? width - 1 - px : px) + py * width) : null;
                ItemStack have = input.getItem(x, y);
                if (want == null ? !have.isEmpty() : !want.test(have)) return false;
            }
        }
        return true;
    }

    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }
}
