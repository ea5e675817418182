// Stand-in for Minecraft 26.x's PlayerList, not the real class.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    /** Real: placeNewPlayer(Connection, ServerPlayer, CommonListenerCookie); attach player.connection before calling. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.doCloseContainer();
        player.discard();
        player.level().removeEntity(player);
        players.remove(player);
        for (ServerPlayer other : players) other.tracking().remove(player);
    }

    public void removeAll() {
        for (ServerPlayer player : new ArrayList<>(players)) remove(player);
    }

    /** After death (keepAll false) or leaving the End (true): a new player at the respawn point, or the overworld origin at y 64. */
    public ServerPlayer respawn(ServerPlayer old, boolean keepAll) {
        ServerPlayer.RespawnConfig config = old.getRespawnConfig();
        ServerLevel level = config == null ? null : server.getLevel(config.respawnData().dimension());
        // Uses the saved point without checking that a bed remains; Minecraft validates the block
        // and falls back to the world spawn.
        BlockPos pos = level == null ? new BlockPos(0, 64, 0) : config.respawnData().pos().above();
        return replace(old, level == null ? server.overworld() : level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, keepAll);
    }

    /** Stand-in for the dimension change that recreates the player (as leaving the End does): same coordinates, everything kept. */
    public ServerPlayer changeDimension(ServerPlayer old, ServerLevel target) {
        return replace(old, target, old.getX(), old.getY(), old.getZ(), true);
    }

    private ServerPlayer replace(ServerPlayer old, ServerLevel level, double x, double y, double z, boolean keepAll) {
        if (old.isSleeping()) old.stopSleeping();
        old.doCloseContainer();
        players.remove(old);
        old.discard();
        old.level().removeEntity(old);
        ServerPlayer next = new ServerPlayer(server, level, old.getUUID());
        next.setId(old.getId());
        next.restoreFrom(old, keepAll);
        if (next.connection != null) next.connection.player = next;
        next.setPos(x, y, z);
        players.add(next);
        level.addFreshEntity(next);
        for (ServerPlayer other : players) other.tracking().remove(old);
        // Posts no PlayerRespawnEvent, which NeoForge posts after Minecraft's respawn.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(next, old, !keepAll));
        return next;
    }
}
