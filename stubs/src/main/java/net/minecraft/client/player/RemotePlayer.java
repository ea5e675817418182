// Stand-in for Minecraft 26.x's RemotePlayer, not the real class.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, UUID uuid) { super(level, uuid); }
}
