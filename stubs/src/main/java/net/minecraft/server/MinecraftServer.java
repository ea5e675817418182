// Stand-in for Minecraft 26.x's MinecraftServer, not the real class.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** An integrated server with an empty overworld and nether, ticked by the caller. */
public class MinecraftServer {
    public static final double TRACKING_RANGE = 64;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final RecipeManager recipes = new RecipeManager();
    private int tickCount;

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public int getTickCount() { return tickCount; }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipes; }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public void tickServer() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (ServerLevel level : levels.values()) level.tick();
        updateTracking();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Players in the same level within TRACKING_RANGE track each other; StartTracking is posted once per pair and side. */
    private void updateTracking() {
        List<ServerPlayer> players = playerList.getPlayers();
        for (ServerPlayer a : players) {
            for (ServerPlayer b : players) {
                if (a == b) continue;
                // A fixed spherical range; Minecraft tracks through its chunk map, with ranges
                // from entity type and view distance.
                boolean near = a.level() == b.level() && a.distanceToSqr(b) <= TRACKING_RANGE * TRACKING_RANGE;
                // Dropping a pair posts no StopTracking event, which NeoForge posts when tracking
                // ends.
                if (!near) a.tracking().remove(b);
                else if (a.tracking().add(b)) {
                    if (a.connection != null) a.connection.addEntity(b);
                    NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(a, b));
                }
            }
        }
    }

    public void stop() {
        playerList.removeAll();
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
