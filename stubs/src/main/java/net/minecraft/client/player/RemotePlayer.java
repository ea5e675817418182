// Stand-in for net.minecraft.client.player.RemotePlayer (Minecraft 26.x), not the real class.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, UUID uuid) { super(level, uuid); }
}
