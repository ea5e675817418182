// Stand-in for Minecraft 26.x's FoodProperties, not the real class.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}
