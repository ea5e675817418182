// Stand-in for net.minecraft.world.entity.player.Abilities (Minecraft 26.x), not the real class.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild, mayBuild = true;
}
