// Stand-in for Minecraft 26.x's Avatar, not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    protected Avatar(Level level) { super(level); }
}
