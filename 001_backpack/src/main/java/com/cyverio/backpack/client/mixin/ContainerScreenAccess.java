/*
 * Mixin accessor that reads a container screen's left position, top position and image width
 * through generated getter methods.
 */
package com.cyverio.backpack.client.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface ContainerScreenAccess {
    @Accessor("leftPos") int playersbackpack$left();
    @Accessor("topPos") int playersbackpack$top();
    @Accessor("imageWidth") int playersbackpack$width();
}
