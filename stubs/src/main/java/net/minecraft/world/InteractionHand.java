// Stand-in for net.minecraft.world.InteractionHand (Minecraft 26.x), not the real class.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
