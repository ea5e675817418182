// Stand-in for Minecraft 26.x's AvatarRenderState, not the real class.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public int id;
    public float ageInTicks, yRot, xRot;
    public boolean isInvisible;
    public int outlineColor;
}
