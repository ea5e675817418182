// Stand-in for net.minecraft.client.resources.model.sprite.SpriteId (Minecraft 26.x), not the real class.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {}
