// Stand-in for Minecraft 26.x's RenderType, not the real class.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
