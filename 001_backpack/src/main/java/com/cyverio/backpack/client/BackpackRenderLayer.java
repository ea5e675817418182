/*
 * Draws the worn backpack on the player model's body, tinted by a stored colour, then layers fluid
 * and attachment visuals in the same transformed pose. submit finds the client entity from the
 * render state id. It returns early when no pack is worn or the player is invisible or sleeping.
 * Its buffer wrapper is flushed only after the pose is popped.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.cyverio.backpack.PackData;
import com.cyverio.backpack.PackWear;
import com.cyverio.backpack.PlayersBackpack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;

public final class BackpackRenderLayer extends RenderLayer<AvatarRenderState, PlayerModel> {
    private final BackpackModel model = new BackpackModel();
    private final PackFluidRenderer fluids = new PackFluidRenderer();
    private final PackAttachmentRenderer attachments = new PackAttachmentRenderer();
    public BackpackRenderLayer(final RenderLayerParent<AvatarRenderState, PlayerModel> parent) { super(parent); }
    @Override public void submit(final PoseStack poses, final SubmitNodeCollector collector, final int light, final AvatarRenderState state, final float yaw, final float pitch) {
        final Minecraft client = Minecraft.getInstance();
        if (client.level == null || !(client.level.getEntity(state.id) instanceof AbstractClientPlayer player)) return;
        // The fractional part of ageInTicks is passed on as the partial-tick delta; for example,
        // 105.25 gives 0.25.
        final float delta = state.ageInTicks - (float) Math.floor(state.ageInTicks);
        final PackBuffers buffers = new PackBuffers(collector);
        if (player.isInvisible() || player.isSleeping() || !PackWear.worn(player).is(PlayersBackpack.BACKPACK)) return;
        poses.pushPose();
        // Follows the body part's rotation, then lifts and shrinks the pack so it sits on the
        // back. The fluid and attachment renderers inherit this pose.
        getParentModel().body.translateAndRotate(poses); poses.translate(0,0.42,0.025); poses.scale(0.82F,0.82F,0.82F);
        final ItemStack pack = PackWear.worn(player);
        // A missing Color tag falls back to 0x879a72.
        final int color = PackData.tag(pack).contains("Color") ? PackData.tag(pack).getIntOr("Color",0) : 0x879a72;
        // Splits the colour into channels from 0 to 1; 0x879a72 gives red 135/255, green 154/255
        // and blue 114/255.
        model.renderToBuffer(poses, buffers.getBuffer(RenderTypes.entityCutout(PlayersBackpack.id("textures/entity/expedition_atlas.png"))), light, OverlayTexture.NO_OVERLAY, (color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, 1F);
        fluids.render(poses, buffers, light, player, delta);
        attachments.render(poses, buffers, light, player, delta);
        poses.popPose(); buffers.finish();
    }
}
