// Stand-in for net.minecraft.client.renderer.entity.state.AvatarRenderState (Minecraft 26.x), not the real class.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public int id;
    public float ageInTicks, yRot, xRot;
    public boolean isInvisible;
    public int outlineColor;
}
