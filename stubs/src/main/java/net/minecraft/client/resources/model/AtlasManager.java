// Stand-in for Minecraft 26.x's AtlasManager, not the real class.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteId;

/** Hands out one sprite per id, laid out on a 16x16 grid of the atlas in the order asked for. */
public class AtlasManager {
    private final Map<SpriteId, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlasSprite get(SpriteId id) {
        return sprites.computeIfAbsent(id, key -> {
            int n = sprites.size();
            float u = (n % 16) / 16F, v = (n / 16 % 16) / 16F;
            return new TextureAtlasSprite(key.texture(), u, u + 1 / 16F, v, v + 1 / 16F);
        });
    }
}
