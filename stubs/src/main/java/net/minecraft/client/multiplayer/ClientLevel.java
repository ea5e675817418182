// Stand-in for Minecraft 26.x's ClientLevel, not the real class.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.Level;

/**
 * Tints ignore biomes here because the resolver gets a null biome, whereas the game blends the
 * colours of nearby biomes.
 */
public class ClientLevel extends Level implements BlockAndTintGetter {
    public ClientLevel() { this(Level.OVERWORLD); }
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    public void addEntity(Entity entity) { if (!entities.contains(entity)) entities.add(entity); }

    @Override public List<AbstractClientPlayer> players() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof AbstractClientPlayer p) players.add(p);
        return players;
    }

    /** One plain biome everywhere. */
    @Override public int getBlockTint(BlockPos pos, ColorResolver resolver) { return resolver.getColor(null, pos.getX(), pos.getZ()); }
}
