// Stand-in for Minecraft 26.x's Entity, not the real class.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private int id = ++nextId;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    /**
     * Size is a fixed field here, whereas Minecraft takes it from the entity type's dimensions.
     */
    protected float width = 0.6F, height = 1.8F;
    private boolean removed, shiftKeyDown;
    public int tickCount;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public void tick() { tickCount++; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public double distanceToSqr(double px, double py, double pz) { double a = x - px, b = y - py, c = z - pz; return a * a + b * b + c * c; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Follows the shift flag alone, whereas Minecraft checks for the crouching pose.
     */
    public boolean isCrouching() { return shiftKeyDown; }
    /**
     * Always false in this stub, unlike Minecraft, which reads the entity's invisible flag.
     */
    public boolean isInvisible() { return false; }
    public boolean isSpectator() { return false; }

    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }

    /** Save/load: new ValueOutput(compoundTag) / new ValueInput(compoundTag). */
    public void saveWithoutId(ValueOutput out) {
        out.store("UUID", UUIDUtil.CODEC, uuid);
        // Minecraft stores Pos and Rotation lists and much more, not these separate keys.
        out.putDouble("X", x); out.putDouble("Y", y); out.putDouble("Z", z); out.putFloat("Yaw", yRot); out.putFloat("Pitch", xRot);
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        in.read("UUID", UUIDUtil.CODEC).ifPresent(u -> uuid = u);
        setPos(in.getDoubleOr("X", 0), in.getDoubleOr("Y", 0), in.getDoubleOr("Z", 0));
        yRot = in.getFloatOr("Yaw", 0); xRot = in.getFloatOr("Pitch", 0);
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(ValueOutput out) {}
    protected void readAdditionalSaveData(ValueInput in) {}
}
