// Stand-in for Minecraft 26.x's DyeItem, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;

public class DyeItem extends Item {
    public DyeItem(DyeColor color, Properties properties) {
        super(properties.component(DataComponents.DYE, color));
    }
}
