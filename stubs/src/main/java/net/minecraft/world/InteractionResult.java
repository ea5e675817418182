// Stand-in for Minecraft 26.x's InteractionResult, not the real class.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, SUCCESS_SERVER, PASS, FAIL, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME || this == SUCCESS_SERVER;
    }
}
