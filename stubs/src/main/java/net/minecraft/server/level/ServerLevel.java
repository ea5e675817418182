// Stand-in for Minecraft 26.x's ServerLevel, not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }

    /** Block-entity tickers, then every entity; removed entities leave the level. */
    public void tick() {
        // The library's tick takes a BooleanSupplier and also advances time, weather and chunks;
        // this stub does none of that.
        tickBlockEntities();
        for (Entity entity : new ArrayList<>(entities)) if (!entity.isRemoved()) entity.tick();
        for (Entity entity : new ArrayList<>(entities)) if (entity.isRemoved()) removeEntity(entity);
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }
}
