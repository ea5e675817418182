// Stand-in for net.minecraft.world.InteractionResult (Minecraft 26.x), not the real class.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, SUCCESS_SERVER, PASS, FAIL, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME || this == SUCCESS_SERVER;
    }
}
