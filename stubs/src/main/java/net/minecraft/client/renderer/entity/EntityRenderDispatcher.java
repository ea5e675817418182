// Stand-in for Minecraft 26.x's EntityRenderDispatcher, not the real class.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.world.entity.player.PlayerModelType;

public class EntityRenderDispatcher {
    public final Map<PlayerModelType, AvatarRenderer<AbstractClientPlayer>> playerRenderers = new EnumMap<>(Map.of(
            PlayerModelType.WIDE, new AvatarRenderer<>(false), PlayerModelType.SLIM, new AvatarRenderer<>(true)));

    /** Submits the player at the pose's origin with its renderer (all stand-in players use the wide model). */
    public void submitPlayer(AbstractClientPlayer player, float partial, PoseStack poses, SubmitNodeCollector collector, int light) {
        playerRenderers.get(PlayerModelType.WIDE).submit(player, partial, poses, collector, light);
    }
}
