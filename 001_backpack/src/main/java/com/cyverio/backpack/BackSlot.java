/*
 * Declares a getter and setter for one backpack ItemStack held by the implementing object.
 */
package com.cyverio.backpack;

import net.minecraft.world.item.ItemStack;

public interface BackSlot {
    ItemStack playersbackpack$getBack();

    void playersbackpack$setBack(ItemStack backpack);
}
