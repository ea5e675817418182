// Stand-in for net.minecraft.world.food.FoodProperties (Minecraft 26.x), not the real class.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}
