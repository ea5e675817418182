// Stand-in for Minecraft 26.x's VoxelShape, not the real class.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** One box or none (real shapes are voxel unions). */
public class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) { this.box = box; }
    public boolean isEmpty() { return box == null; }
    public AABB bounds() { return box; }
    public boolean isFullBlock() { return box != null && box.minX <= 0 && box.minY <= 0 && box.minZ <= 0 && box.maxX >= 1 && box.maxY >= 1 && box.maxZ >= 1; }
}
