// Stand-in for Minecraft 26.x's SpriteId, not the real class.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {}
