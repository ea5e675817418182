// Stand-in for Minecraft 26.x's LocalPlayer, not the real class.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, UUID uuid) { super(level, uuid); }

    /** Tells the server (ServerboundContainerClosePacket's part), then closes client-side and drops the screen. */
    @Override public void closeContainer() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.connection != null) minecraft.connection.containerClosed(containerMenu.containerId);
        containerMenu = inventoryMenu;
        minecraft.gui.setScreen(null);
    }
}
