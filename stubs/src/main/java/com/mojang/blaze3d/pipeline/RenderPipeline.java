// Stand-in for com.mojang.blaze3d.pipeline.RenderPipeline (Minecraft 26.x), not the real class.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
