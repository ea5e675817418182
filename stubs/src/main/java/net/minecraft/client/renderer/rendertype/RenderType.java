// Stand-in for net.minecraft.client.renderer.rendertype.RenderType (Minecraft 26.x), not the real class.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
