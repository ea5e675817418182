// Stand-in for Minecraft 26.x's CreativeModeTab, not the real class.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;

/** A creative tab; the loader fills its items from BuildCreativeModeTabContentsEvent. */
public final class CreativeModeTab {
    public final ResourceKey<CreativeModeTab> key;
    public final List<ItemStack> displayItems = new ArrayList<>();

    public CreativeModeTab(ResourceKey<CreativeModeTab> key) {
        this.key = key;
    }

    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }
}
