// Stand-in for net.minecraft.world.entity.player.PlayerModelType (Minecraft 26.x), not the real class.
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    WIDE, SLIM
}
