// Stand-in for Minecraft 26.x's ExperienceOrb, not the real class.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An orb that the nearest player within 8 blocks absorbs on its next tick. */
public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        width = height = 0.5F;
        setPos(x, y, z);
        this.value = value;
    }

    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
    }

    public int getValue() { return value; }

    @Override public void tick() {
        super.tick();
        Player nearest = null;
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(8), p -> p.isAlive() && !p.isSpectator()))
            if (nearest == null || p.distanceToSqr(this) < nearest.distanceToSqr(this)) nearest = p;
        // Pays out at once; in Minecraft the orb flies toward the player and is absorbed on
        // contact.
        if (nearest != null) {
            nearest.giveExperiencePoints(value);
            discard();
        }
    }
}
