// Stand-in for net.minecraft.world.item.ItemStackTemplate (Minecraft 26.x), not the real class.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item) {
    public ItemStack create() {
        return new ItemStack(item);
    }
}
