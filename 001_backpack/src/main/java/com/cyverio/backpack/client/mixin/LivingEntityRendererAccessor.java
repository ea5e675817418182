/*
 * Exposes the renderer's addLayer method so other code can attach extra render layers to living
 * entity renderers.
 */
package com.cyverio.backpack.client.mixin;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * At runtime Mixin makes LivingEntityRenderer implement this interface, so any renderer instance
 * can be cast to it.
 */
@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererAccessor {
    
    /**
     * Mixin generates the body, forwarding the layer to the target's addLayer and returning its
     * boolean result unchanged.
     */
    @Invoker("addLayer")
    boolean players_backpack$addLayer(RenderLayer<?, ?> layer);
}
