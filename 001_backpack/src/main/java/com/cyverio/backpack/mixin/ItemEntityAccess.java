/*
 * Mixin accessor that reads the UUID stored in a dropped item entity's target field.
 */
package com.cyverio.backpack.mixin;

import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemEntity.class)
public interface ItemEntityAccess {
    @Accessor("target") UUID playersBackpack$pickupOwner();
}
