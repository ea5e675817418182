// Stand-in for net.minecraft.client.renderer.entity.RenderLayerParent (Minecraft 26.x), not the real class.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
