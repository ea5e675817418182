/*
 * Draws a backpack model on a player's torso, with an iron axe, iron sword, iron spear, bow and
 * crossbow arranged around it, whenever the avatar is visible and its render state reports a
 * backpack. submit moves the pose into the parent model's body frame and submits the backpack
 * model. It then calls one helper per weapon, still inside that pushed pose, so every item offset
 * is measured in body-local units. Each helper lazily creates its item stack, clears and refills
 * its own reused ItemStackRenderState, and nests its own push/pop so one item's transform never
 * leaks into the next.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.cyverio.backpack.PlayersBackpack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class BackpackRenderLayer extends RenderLayer<AvatarRenderState, PlayerModel> {
    /**
     * Drawn with the entityCutout render type in submit, so fully transparent texels are cut out
     * rather than blended.
     */
    private static final Identifier TEXTURE = PlayersBackpack.id("textures/entity/backpack.png");

    private final BackpackModel model;
    private final ItemModelResolver itemModelResolver;
    /**
     * One render state per weapon, kept across frames and cleared before every refill; sharing one
     * would overwrite a model before it is submitted.
     */
    private final ItemStackRenderState ironAxeRenderState = new ItemStackRenderState();
    private final ItemStackRenderState ironSwordRenderState = new ItemStackRenderState();
    private final ItemStackRenderState spearRenderState = new ItemStackRenderState();
    private final ItemStackRenderState bowRenderState = new ItemStackRenderState();
    private final ItemStackRenderState crossbowRenderState = new ItemStackRenderState();
    /**
     * Null until the first submit, then built once and reused every frame.
     */
    private ItemStack ironAxeStack;
    private ItemStack ironSwordStack;
    private ItemStack spearStack;
    private ItemStack bowStack;
    private ItemStack crossbowStack;

    public BackpackRenderLayer(RenderLayerParent<AvatarRenderState, PlayerModel> parent,
            BackpackModel model, ItemModelResolver itemModelResolver) {
        super(parent);
        this.model = model;
        this.itemModelResolver = itemModelResolver;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int light,
            AvatarRenderState state, float yaw, float pitch) {
        // The cast requires the render state to implement BackpackRenderState; if it does not,
        // this throws ClassCastException. Returning here leaves the pose stack untouched.
        if (state.isInvisible || !((BackpackRenderState) state).players_backpack$hasBackpack()) {
            return;
        }

        poseStack.pushPose();
        // Placing the body transform first makes the backpack and every item follow the torso's
        // rotation, and makes the translate and scale below act in body space.
        getParentModel().body.translateAndRotate(poseStack);
        poseStack.translate(0.0F, 0.42F, 0.13F);
        poseStack.scale(0.82F, 0.82F, 0.82F);
        // Passing the state's outline colour keeps the backpack's outline matching the player's
        // own.
        submitNodeCollector.submitModel(model, state, poseStack,
                RenderTypes.entityCutout(TEXTURE), light, OverlayTexture.NO_OVERLAY,
                state.outlineColor, null);
        // Each helper runs before popPose, so it inherits the body transform and the 0.82 scale
        // above.
        submitIronAxe(poseStack, submitNodeCollector, light, state);
        submitIronSword(poseStack, submitNodeCollector, light, state);
        submitSpear(poseStack, submitNodeCollector, light, state);
        submitBow(poseStack, submitNodeCollector, light, state);
        submitCrossbow(poseStack, submitNodeCollector, light, state);
        // Balances the push above; helpers return early only before their own push, so the stack
        // depth stays correct.
        poseStack.popPose();
    }

    private void submitIronAxe(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
            int light, AvatarRenderState state) {
        if (ironAxeStack == null) {
            ironAxeStack = new ItemStack(Items.IRON_AXE);
        }

        // Clearing first means no model resolved on an earlier frame can be submitted; with a null
        // avatar the method returns and draws nothing.
        ironAxeRenderState.clear();
        Avatar avatar = ((BackpackRenderState) state).players_backpack$avatar();
        if (avatar == null) {
            return;
        }

        // The FIXED display context selects the item's framed-display transform, and the avatar is
        // passed as the entity used to resolve the model.
        itemModelResolver.updateForNonLiving(ironAxeRenderState, ironAxeStack,
                ItemDisplayContext.FIXED, avatar);
        poseStack.pushPose();
        poseStack.translate(-0.43F, -0.12F, 0.28F);
        // The swing is the sine of the walk position scaled by walk speed capped at 1; at rest
        // (speed 0) it is 0. Example: pos 2.4 gives sin(1.56) ≈ 1.0, and at speed 0.5 swing ≈ 0.5,
        // giving a 0.009 vertical bob and 3.5 extra degrees of tilt.
        float swing = (float) Math.sin(state.walkAnimationPos * 0.65F)
                * Math.min(state.walkAnimationSpeed, 1.0F);
        poseStack.translate(0.0F, swing * 0.018F, 0.0F);
        // The rotations compose in order, Y then Z then X, and each acts in the frame already
        // turned by the previous one, so reordering them changes the pose.
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(24.0F + swing * 7.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.scale(0.48F, 0.48F, 0.48F);
        ironAxeRenderState.submit(poseStack, submitNodeCollector, light,
                OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }

    private void submitIronSword(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
            int light, AvatarRenderState state) {
        if (ironSwordStack == null) {
            ironSwordStack = new ItemStack(Items.IRON_SWORD);
        }

        ironSwordRenderState.clear();
        Avatar avatar = ((BackpackRenderState) state).players_backpack$avatar();
        if (avatar == null) {
            return;
        }

        itemModelResolver.updateForNonLiving(ironSwordRenderState, ironSwordStack,
                ItemDisplayContext.FIXED, avatar);
        // The 1.4 rad phase offset keeps the sword bobbing out of step with the axe, and its
        // smaller factors (0.012, 4°) make its motion subtler.
        float swing = (float) Math.sin(state.walkAnimationPos * 0.65F + 1.4F)
                * Math.min(state.walkAnimationSpeed, 1.0F);
        poseStack.pushPose();
        poseStack.translate(0.0F, -0.46F + swing * 0.012F, 0.55F);
        poseStack.mulPose(Axis.ZP.rotationDegrees(88.0F + swing * 4.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.scale(0.52F, 0.52F, 0.52F);
        ironSwordRenderState.submit(poseStack, submitNodeCollector, light,
                OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }

    private void submitSpear(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
            int light, AvatarRenderState state) {
        if (spearStack == null) {
            spearStack = new ItemStack(Items.IRON_SPEAR);
        }

        spearRenderState.clear();
        Avatar avatar = ((BackpackRenderState) state).players_backpack$avatar();
        if (avatar == null) {
            return;
        }

        // Unlike the other items, the spear uses the GROUND display context and has no walk swing,
        // so it stays fixed relative to the body.
        itemModelResolver.updateForNonLiving(spearRenderState, spearStack,
                ItemDisplayContext.GROUND, avatar);
        poseStack.pushPose();
        poseStack.translate(-0.12F, -0.80F, 0.28F);
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(-55.0F));
        // The scale is above 1, unlike the shrunken items, so the spear reads at near full length.
        poseStack.scale(1.12F, 1.12F, 1.12F);
        spearRenderState.submit(poseStack, submitNodeCollector, light,
                OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }

    private void submitBow(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
            int light, AvatarRenderState state) {
        if (bowStack == null) {
            bowStack = new ItemStack(Items.BOW);
        }

        bowRenderState.clear();
        Avatar avatar = ((BackpackRenderState) state).players_backpack$avatar();
        if (avatar == null) {
            return;
        }

        itemModelResolver.updateForNonLiving(bowRenderState, bowStack,
                ItemDisplayContext.FIXED, avatar);
        poseStack.pushPose();
        // The positive x offset and the −90° yaw mirror the axe's placement onto the opposite side
        // of the pack.
        poseStack.translate(0.42F, -0.32F, 0.18F);
        poseStack.mulPose(Axis.YP.rotationDegrees(-90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(-10.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.scale(0.42F, 0.42F, 0.42F);
        bowRenderState.submit(poseStack, submitNodeCollector, light,
                OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }

    private void submitCrossbow(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
            int light, AvatarRenderState state) {
        if (crossbowStack == null) {
            crossbowStack = new ItemStack(Items.CROSSBOW);
        }

        crossbowRenderState.clear();
        Avatar avatar = ((BackpackRenderState) state).players_backpack$avatar();
        if (avatar == null) {
            return;
        }

        itemModelResolver.updateForNonLiving(crossbowRenderState, crossbowStack,
                ItemDisplayContext.FIXED, avatar);
        poseStack.pushPose();
        // The crossbow sits higher than the bow on the same side, and its 0.34 scale is the
        // smallest of the five items.
        poseStack.translate(0.43F, 0.08F, 0.20F);
        poseStack.mulPose(Axis.YP.rotationDegrees(-90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(14.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
        poseStack.scale(0.34F, 0.34F, 0.34F);
        crossbowRenderState.submit(poseStack, submitNodeCollector, light,
                OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }
}
