// Stand-in for Minecraft 26.x's RenderLayerParent, not the real class.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
