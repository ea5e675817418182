/*
 * Supplies the translated title and builds a BackpackMenu for one backpack stack when the menu is
 * opened.
 */
package com.cyverio.backpack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class BackpackMenuProvider implements MenuProvider {
    private final ItemStack backpackStack;

    public BackpackMenuProvider(ItemStack backpackStack) {
        this.backpackStack = backpackStack;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.players-backpack.backpack");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The menu stays valid only while this same stack object sits in the player's chest slot
        // and is still a backpack, matching BackpackContainer's default check.
        return new BackpackMenu(containerId, inventory, player, backpackStack,
                () -> player.getItemBySlot(EquipmentSlot.CHEST) == backpackStack
                        && backpackStack.getItem() == PlayersBackpack.BACKPACK);
    }
}
