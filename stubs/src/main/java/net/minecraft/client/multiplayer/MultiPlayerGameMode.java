// Stand-in for Minecraft 26.x's MultiPlayerGameMode, not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        if (minecraft.connection != null) minecraft.connection.clickButton(containerId, buttonId);
    }

    /** The server side of ServerboundContainerClickPacket: click the server menu, then sync it back. */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        // The game clicks the client menu and also sends a packet; here only one menu is clicked,
        // the server player's when connected.
        if (minecraft.connection == null) { player.containerMenu.clicked(slotId, button, type, player); return; }
        ServerPlayer server = minecraft.connection.player;
        AbstractContainerMenu menu = server.containerMenu;
        if (menu.containerId != containerId || !menu.stillValid(server)) return;
        menu.clicked(slotId, button, type, server);
        menu.broadcastChanges();
    }
}
