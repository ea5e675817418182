// Stand-in for net.minecraft.world.phys.shapes.CollisionContext (Minecraft 26.x), not the real class.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
}
