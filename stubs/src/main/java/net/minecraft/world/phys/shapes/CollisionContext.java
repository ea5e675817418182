// Stand-in for Minecraft 26.x's CollisionContext, not the real class.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
}
