// Stand-in for Minecraft 26.x's RenderPipeline, not the real class.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
