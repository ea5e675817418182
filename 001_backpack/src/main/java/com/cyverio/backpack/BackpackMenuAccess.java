/*
 * Gives a menu's backpack stack and a per-player tank sync hook.
 */
package com.cyverio.backpack;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface BackpackMenuAccess {
    ItemStack playersBackpack$getBackpackStack();

    void playersBackpack$syncTanks(Player player);
}
