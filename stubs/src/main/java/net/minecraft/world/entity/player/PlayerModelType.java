// Stand-in for Minecraft 26.x's PlayerModelType, not the real class.
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    WIDE, SLIM
}
