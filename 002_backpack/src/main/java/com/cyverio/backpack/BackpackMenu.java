package com.cyverio.backpack;

import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class BackpackMenu extends ChestMenu implements BackpackMenuAccess {
    private final BackpackContainer container;
    private final ItemStack backpackStack;

    public BackpackMenu(int containerId, Inventory inventory, Player player, ItemStack backpackStack,
                        BooleanSupplier stillValid) {
        this(containerId, inventory, new BackpackContainer(player, backpackStack, stillValid), backpackStack);
    }

    private BackpackMenu(int containerId, Inventory inventory, BackpackContainer container, ItemStack backpackStack) {
        super(MenuType.GENERIC_9x6, containerId, inventory, container, 6);
        this.container = container;
        this.backpackStack = backpackStack;
    }

    @Override
    public void removed(Player player) {
        container.save();
        super.removed(player);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Buttons 0 and 1 are the water and lava tanks.
        if (id == 0 || id == 1) {
            PlayersBackpack.interactTank(player, id, InteractTankPayload.CARRIED_OTHER);
            return true;
        }
        return super.clickMenuButton(player, id);
    }

    @Override
    public ItemStack playersBackpack$getBackpackStack() {
        return backpackStack;
    }

    @Override
    public void playersBackpack$syncTanks(Player player) {
        PlayersBackpack.syncTanks(player, backpackStack);
    }
}
