// Stand-in for net.minecraft.world.entity.Avatar (Minecraft 26.x), not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    protected Avatar(Level level) { super(level); }
}
