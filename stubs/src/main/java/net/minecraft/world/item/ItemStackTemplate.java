// Stand-in for Minecraft 26.x's ItemStackTemplate, not the real class.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item) {
    public ItemStack create() {
        return new ItemStack(item);
    }
}
