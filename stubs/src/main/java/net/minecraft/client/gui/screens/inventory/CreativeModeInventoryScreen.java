// Stand-in for Minecraft 26.x's CreativeModeInventoryScreen, not the real class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;

/** Simplified: shows the player's inventory menu in the creative window's size; no item tabs. */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public CreativeModeInventoryScreen(LocalPlayer player) { super(player.inventoryMenu, player.getInventory(), Component.translatable("itemGroup.inventory"), 195, 136); }
}
