// Stand-in for Minecraft 26.x's AvatarRenderer, not the real class.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public class AvatarRenderer<T extends LivingEntity> extends LivingEntityRenderer<T, AvatarRenderState, PlayerModel> {
    private static final Identifier SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public AvatarRenderer(boolean slim) { super(new PlayerModel(slim)); }

    public AvatarRenderState createRenderState() { return new AvatarRenderState(); }

    public void extractRenderState(T entity, AvatarRenderState state, float partial) {
        state.id = entity.getId();
        state.ageInTicks = entity.tickCount + partial;
        state.isInvisible = entity.isInvisible();
        state.yRot = entity.yBodyRot;
        state.xRot = entity.getXRot();
    }

    /** Renders one frame of the entity: the player mesh (model space, flipped like vanilla) then every layer's submit. */
    public void submit(T entity, float partial, PoseStack poses, SubmitNodeCollector collector, int light) {
        AvatarRenderState state = createRenderState();
        extractRenderState(entity, state, partial);
        poses.pushPose();
        poses.rotate(Axis.YP.rotationDegrees(180 - state.yRot));
        poses.scale(-1, -1, 1);
        poses.translate(0, -1.501F, 0);
        // The texture is always the default wide skin, even for slim models, and no limbs or head
        // are posed; the game uses each player's own skin and animates the model.
        if (!state.isInvisible) collector.submitCustomGeometry(poses, RenderTypes.entityCutout(SKIN), (pose, buffer) -> {
            PoseStack local = new PoseStack();
            local.last().pose().set(pose.pose());
            local.last().normal().set(pose.normal());
            model.root.render(local, buffer, light, OverlayTexture.NO_OVERLAY);
        });
        for (RenderLayer<AvatarRenderState, PlayerModel> layer : layers) layer.submit(poses, collector, light, state, state.yRot, state.xRot);
        poses.popPose();
    }
}
