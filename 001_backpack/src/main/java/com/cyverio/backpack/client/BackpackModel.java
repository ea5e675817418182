/*
 * Builds and draws a backpack mesh out of axis-aligned boxes. createBodyLayer defines six material
 * groups under the root, each holding the boxes of one material, and the constructor bakes that
 * definition once into the root ModelPart kept for every draw. The packed-int overload splits the
 * color into float channels and hands off to the float overload. That overload tints only the
 * cloth group with the caller's color, draws leather, webbing and metal at 1.0 red, green and
 * blue, and gives the roll and stitch groups fixed tints, with the caller's alpha applied to every
 * group. Every part uses PartPose.ZERO, so the boxes sit at the coordinates given to addBox and
 * all placement comes from the caller's PoseStack.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;

public final class BackpackModel {
    /**
     * The baked part tree, built once per instance; renderToBuffer looks up its six group children
     * by name on every call, so those names must stay in step with createBodyLayer.
     */
    private final ModelPart root;

    public BackpackModel() {
        // Baking happens here rather than per frame, so creating a BackpackModel costs one full
        // mesh build, and the definition's 128x128 texture size is carried into the baked parts.
        this.root = createBodyLayer().bakeRoot();
    }

    public void setupAnim(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Worked example: color 0x80FF8000 gives red 0xFF/255 = 1.0, green 0x80/255 ≈ 0.502, blue 0
     * and alpha 0x80/255 ≈ 0.502. Alpha comes from the top byte, so a color written as a plain
     * 0xRRGGBB value unpacks with alpha 0. The unsigned shift and the 0xff mask each keep a high
     * alpha byte from turning negative.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // Unpack the packed ARGB color into float channels
        renderToBuffer(poseStack, buffer, packedLight, packedOverlay, (color >> 16 & 0xff) / 255.0f, (color >> 8 & 0xff) / 255.0f, (color & 0xff) / 255.0f, (color >>> 24 & 0xff) / 255.0f);
    }

    /**
     * Each group is drawn with its own color, so the group a box is added to in createBodyLayer
     * decides its tint. Only the cloth boxes follow red, green and blue, while alpha reaches all
     * six groups, so fading the whole backpack needs only the alpha argument.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The caller's four channels pass straight to ColorRender.argb; nothing is clamped here,
        // so values outside 0 to 1 reach it as given.
        root.getChild("cloth").render(poseStack, buffer, packedLight, packedOverlay, ColorRender.argb(red, green, blue, alpha));
        // These three groups share a color of 1.0 in red, green and blue, which leaves their look
        // to the texture regions they sample. A new group name added to createBodyLayer is not
        // drawn unless it is also listed here or rendered separately.
        for (String part : new String[] {"leather", "webbing", "metal"}) {
            root.getChild(part).render(poseStack, buffer, packedLight, packedOverlay, ColorRender.argb(1.0F, 1.0F, 1.0F, alpha));
        }
        // Fixed tint for the bedroll boxes, independent of the caller's color, so recoloring the
        // backpack leaves the roll unchanged.
        root.getChild("roll").render(poseStack, buffer, packedLight, packedOverlay, ColorRender.argb(0.47F, 0.59F, 0.56F, alpha));
        // Stitches are drawn last with their own fixed tint. They sit a few hundredths of a unit
        // in front of the surfaces they mark; for example, the shell stitches start at z 7.62
        // against the shell face at 7.6.
        root.getChild("stitch").render(poseStack, buffer, packedLight, packedOverlay, ColorRender.argb(1.0F, 0.89F, 0.67F, alpha));
    }

    /**
     * The six groups are empty containers at PartPose.ZERO, and every box is a child of one of
     * them, also at PartPose.ZERO. Each addBox call therefore uses final model-space coordinates:
     * the minimum corner, then width, height and depth. Texture offsets are shared per group;
     * every leather box samples from (64, 0), every webbing box from (0, 64) and every metal box
     * from (64, 64).
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The group names chosen here are the keys renderToBuffer passes to getChild, so renaming
        // one requires changing the matching string there.
        PartDefinition cloth = root.addOrReplaceChild("cloth", CubeListBuilder.create(), PartPose.ZERO);
        PartDefinition leather = root.addOrReplaceChild("leather", CubeListBuilder.create(), PartPose.ZERO);
        PartDefinition webbing = root.addOrReplaceChild("webbing", CubeListBuilder.create(), PartPose.ZERO);
        PartDefinition metal = root.addOrReplaceChild("metal", CubeListBuilder.create(), PartPose.ZERO);
        PartDefinition roll = root.addOrReplaceChild("roll", CubeListBuilder.create(), PartPose.ZERO);
        PartDefinition stitch = root.addOrReplaceChild("stitch", CubeListBuilder.create(), PartPose.ZERO);
        // Main shell spans x -4.4 to 4.4, y -10.0 to 1.7 and z 2.35 to 7.6, and many other pieces
        // are placed against these faces. For example, the gussets below fill x -4.8 to -4.4 and
        // 4.4 to 4.8, flush with its sides.
        cloth.addOrReplaceChild("p0_main_shell", CubeListBuilder.create().texOffs(0, 0).addBox(-4.4f, -10.0f, 2.35f, 8.8f, 11.7f, 5.25f), PartPose.ZERO);
        cloth.addOrReplaceChild("p1_left_gusset", CubeListBuilder.create().texOffs(30, 0).addBox(-4.8f, -9.4f, 2.7f, 0.4f, 10.7f, 4.6f), PartPose.ZERO);
        cloth.addOrReplaceChild("p2_right_gusset", CubeListBuilder.create().texOffs(30, 0).addBox(4.4f, -9.4f, 2.7f, 0.4f, 10.7f, 4.6f), PartPose.ZERO);
        cloth.addOrReplaceChild("p3_lid_crown", CubeListBuilder.create().texOffs(0, 0).addBox(-4.55f, -11.8f, 2.5f, 9.1f, 1.85f, 5.4f), PartPose.ZERO);
        cloth.addOrReplaceChild("p4_lid_crown_step", CubeListBuilder.create().texOffs(0, 0).addBox(-4.1f, -12.15f, 2.9f, 8.2f, 0.4f, 4.6f), PartPose.ZERO);
        // Lid pieces: the crown above covers y -11.8 to -9.95 and its step reaches -12.15, while
        // this overhang (z 7.35 to 8.05) and the lip below extend past the shell face at z 7.6.
        leather.addOrReplaceChild("p5_lid_overhang", CubeListBuilder.create().texOffs(64, 0).addBox(-4.85f, -10.2f, 7.35f, 9.7f, 1.9f, 0.7f), PartPose.ZERO);
        webbing.addOrReplaceChild("p6_lid_lower_lip", CubeListBuilder.create().texOffs(0, 64).addBox(-4.55f, -8.35f, 7.5f, 9.1f, 0.22f, 0.45f), PartPose.ZERO);
        leather.addOrReplaceChild("p7_lid_top_piping", CubeListBuilder.create().texOffs(64, 0).addBox(-4.65f, -11.9f, 2.45f, 9.3f, 0.18f, 5.55f), PartPose.ZERO);
        // The base band covers y 0.7 to 1.95, wrapping the shell's bottom at 1.7, and the edge
        // strip below runs from 1.85 to 2.07.
        leather.addOrReplaceChild("p8_reinforced_base", CubeListBuilder.create().texOffs(64, 0).addBox(-4.65f, 0.7f, 2.25f, 9.3f, 1.25f, 5.55f), PartPose.ZERO);
        webbing.addOrReplaceChild("p9_base_edge", CubeListBuilder.create().texOffs(0, 64).addBox(-4.4f, 1.85f, 2.5f, 8.8f, 0.22f, 5.1f), PartPose.ZERO);
        // The front pocket body runs z 7.55 to 9.0, overlapping the shell face by 0.05. The patch
        // and its mark below are layered at z 9.0 and then 9.14, each in front of the last.
        cloth.addOrReplaceChild("p10_front_pocket_body", CubeListBuilder.create().texOffs(0, 28).addBox(-3.15f, -4.9f, 7.55f, 6.3f, 5.15f, 1.45f), PartPose.ZERO);
        leather.addOrReplaceChild("p11_front_pocket_flap", CubeListBuilder.create().texOffs(64, 0).addBox(-3.45f, -5.15f, 8.55f, 6.9f, 1.25f, 0.55f), PartPose.ZERO);
        webbing.addOrReplaceChild("p12_front_pocket_lip", CubeListBuilder.create().texOffs(0, 64).addBox(-3.1f, -3.95f, 8.65f, 6.2f, 0.18f, 0.4f), PartPose.ZERO);
        leather.addOrReplaceChild("p13_front_patch", CubeListBuilder.create().texOffs(64, 0).addBox(-0.95f, -2.9f, 9.0f, 1.9f, 1.1f, 0.12f), PartPose.ZERO);
        metal.addOrReplaceChild("p14_front_patch_mark", CubeListBuilder.create().texOffs(64, 64).addBox(-0.12f, -2.65f, 9.14f, 0.24f, 0.6f, 0.08f), PartPose.ZERO);
        // The side pockets, flaps, seams and rivets are mirrored across x = 0: a left box at x
        // with width w has its right twin at -(x + w). For example, the left pocket at -6.35 with
        // width 1.6 mirrors to 4.75. Changing one side's x or width needs the same change on the
        // other to keep the pair symmetric.
        cloth.addOrReplaceChild("p15_left_side_pocket", CubeListBuilder.create().texOffs(30, 28).addBox(-6.35f, -5.45f, 3.15f, 1.6f, 5.5f, 3.65f), PartPose.ZERO);
        leather.addOrReplaceChild("p16_left_side_flap", CubeListBuilder.create().texOffs(64, 0).addBox(-6.47f, -5.7f, 3.02f, 1.84f, 1.05f, 3.9f), PartPose.ZERO);
        webbing.addOrReplaceChild("p17_left_side_seam", CubeListBuilder.create().texOffs(0, 64).addBox(-6.38f, -0.05f, 3.3f, 1.66f, 0.2f, 3.35f), PartPose.ZERO);
        metal.addOrReplaceChild("p18_left_rivet", CubeListBuilder.create().texOffs(64, 64).addBox(-5.8f, -4.9f, 6.95f, 0.5f, 0.5f, 0.12f), PartPose.ZERO);
        cloth.addOrReplaceChild("p19_right_side_pocket", CubeListBuilder.create().texOffs(30, 28).addBox(4.75f, -5.45f, 3.15f, 1.6f, 5.5f, 3.65f), PartPose.ZERO);
        leather.addOrReplaceChild("p20_right_side_flap", CubeListBuilder.create().texOffs(64, 0).addBox(4.63f, -5.7f, 3.02f, 1.84f, 1.05f, 3.9f), PartPose.ZERO);
        webbing.addOrReplaceChild("p21_right_side_seam", CubeListBuilder.create().texOffs(0, 64).addBox(4.72f, -0.05f, 3.3f, 1.66f, 0.2f, 3.35f), PartPose.ZERO);
        metal.addOrReplaceChild("p22_right_rivet", CubeListBuilder.create().texOffs(64, 64).addBox(5.3f, -4.9f, 6.95f, 0.5f, 0.5f, 0.12f), PartPose.ZERO);
        // The load strap runs y -10.25 to -3.45 at z 8.08, in front of the lid and pocket pieces.
        // Its tail below overlaps the strap's lower end from y -4.6 to -2.8.
        leather.addOrReplaceChild("p23_left_load_strap", CubeListBuilder.create().texOffs(64, 0).addBox(-2.97f, -10.25f, 8.08f, 0.84f, 6.8f, 0.24f), PartPose.ZERO);
        webbing.addOrReplaceChild("p24_left_strap_tail", CubeListBuilder.create().texOffs(0, 64).addBox(-2.91f, -4.6f, 8.3f, 0.72f, 1.8f, 0.2f), PartPose.ZERO);
        // The buckle frame is four thin bars. The top bar is at y -6.75 and the bottom bar at
        // -5.65, each 1.34 wide from x -3.22. Two uprights run from -6.58 to -5.64 at x -3.22 and
        // -2.06, and their outer edges line up with the bar ends (-2.06 + 0.18 = -1.88 = -3.22 +
        // 1.34).
        metal.addOrReplaceChild("p25_left_buckle_top", CubeListBuilder.create().texOffs(64, 64).addBox(-3.22f, -6.75f, 8.41f, 1.34f, 0.18f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p26_left_buckle_bottom", CubeListBuilder.create().texOffs(64, 64).addBox(-3.22f, -5.65f, 8.41f, 1.34f, 0.18f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p27_left_buckle_left", CubeListBuilder.create().texOffs(64, 64).addBox(-3.22f, -6.58f, 8.41f, 0.18f, 0.94f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p28_left_buckle_right", CubeListBuilder.create().texOffs(64, 64).addBox(-2.06f, -6.58f, 8.41f, 0.18f, 0.94f, 0.16f), PartPose.ZERO);
        // The pin sits at z 8.54, in front of the frame's 8.41 start. It runs 1.1 tall, from y
        // -6.58 to -5.48, past the uprights' lower end at -5.64.
        metal.addOrReplaceChild("p29_left_buckle_pin", CubeListBuilder.create().texOffs(64, 64).addBox(-2.65f, -6.58f, 8.54f, 0.18f, 1.1f, 0.1f), PartPose.ZERO);
        // The anchor lies behind the shell at z 1.95 to 2.27, the bridge below runs from z -3.1 to
        // 2.3 at y -9.3, and the chest strap hangs at z -3.18 to -2.86. Together these three boxes
        // form one strap path from the pack's back to negative z, and the adjuster sits on the
        // chest strap at y -2.1.
        webbing.addOrReplaceChild("p30_left_back_anchor", CubeListBuilder.create().texOffs(0, 64).addBox(-3.1f, -9.25f, 1.95f, 1.1f, 10.4f, 0.32f), PartPose.ZERO);
        webbing.addOrReplaceChild("p31_left_shoulder_bridge", CubeListBuilder.create().texOffs(0, 64).addBox(-3.1f, -9.3f, -3.1f, 1.1f, 0.44f, 5.4f), PartPose.ZERO);
        leather.addOrReplaceChild("p32_left_chest_strap", CubeListBuilder.create().texOffs(64, 0).addBox(-3.05f, -8.9f, -3.18f, 1.0f, 9.1f, 0.32f), PartPose.ZERO);
        metal.addOrReplaceChild("p33_left_strap_adjuster", CubeListBuilder.create().texOffs(64, 64).addBox(-3.17f, -2.1f, -3.35f, 1.24f, 0.7f, 0.16f), PartPose.ZERO);
        leather.addOrReplaceChild("p34_right_load_strap", CubeListBuilder.create().texOffs(64, 0).addBox(2.13f, -10.25f, 8.08f, 0.84f, 6.8f, 0.24f), PartPose.ZERO);
        webbing.addOrReplaceChild("p35_right_strap_tail", CubeListBuilder.create().texOffs(0, 64).addBox(2.19f, -4.6f, 8.3f, 0.72f, 1.8f, 0.2f), PartPose.ZERO);
        metal.addOrReplaceChild("p36_right_buckle_top", CubeListBuilder.create().texOffs(64, 64).addBox(1.88f, -6.75f, 8.41f, 1.34f, 0.18f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p37_right_buckle_bottom", CubeListBuilder.create().texOffs(64, 64).addBox(1.88f, -5.65f, 8.41f, 1.34f, 0.18f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p38_right_buckle_left", CubeListBuilder.create().texOffs(64, 64).addBox(1.88f, -6.58f, 8.41f, 0.18f, 0.94f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p39_right_buckle_right", CubeListBuilder.create().texOffs(64, 64).addBox(3.04f, -6.58f, 8.41f, 0.18f, 0.94f, 0.16f), PartPose.ZERO);
        metal.addOrReplaceChild("p40_right_buckle_pin", CubeListBuilder.create().texOffs(64, 64).addBox(2.45f, -6.58f, 8.54f, 0.18f, 1.1f, 0.1f), PartPose.ZERO);
        webbing.addOrReplaceChild("p41_right_back_anchor", CubeListBuilder.create().texOffs(0, 64).addBox(2.0f, -9.25f, 1.95f, 1.1f, 10.4f, 0.32f), PartPose.ZERO);
        webbing.addOrReplaceChild("p42_right_shoulder_bridge", CubeListBuilder.create().texOffs(0, 64).addBox(2.0f, -9.3f, -3.1f, 1.1f, 0.44f, 5.4f), PartPose.ZERO);
        leather.addOrReplaceChild("p43_right_chest_strap", CubeListBuilder.create().texOffs(64, 0).addBox(2.05f, -8.9f, -3.18f, 1.0f, 9.1f, 0.32f), PartPose.ZERO);
        metal.addOrReplaceChild("p44_right_strap_adjuster", CubeListBuilder.create().texOffs(64, 64).addBox(1.93f, -2.1f, -3.35f, 1.24f, 0.7f, 0.16f), PartPose.ZERO);
        // The handle uprights rise from y -11.8 on the lid up to -13.35. The bridge at y -13.65 to
        // -13.15 spans x -1.65 to 1.65 across both, overlapping their top ends.
        webbing.addOrReplaceChild("p45_handle_left", CubeListBuilder.create().texOffs(0, 64).addBox(-1.65f, -13.35f, 4.05f, 0.5f, 1.55f, 0.65f), PartPose.ZERO);
        webbing.addOrReplaceChild("p46_handle_right", CubeListBuilder.create().texOffs(0, 64).addBox(1.15f, -13.35f, 4.05f, 0.5f, 1.55f, 0.65f), PartPose.ZERO);
        leather.addOrReplaceChild("p47_handle_bridge", CubeListBuilder.create().texOffs(64, 0).addBox(-1.65f, -13.65f, 4.05f, 3.3f, 0.5f, 0.65f), PartPose.ZERO);
        // The bedroll hangs below the base. Its center box spans y 2.1 to 4.3 and x -4.8 to 4.8,
        // the narrower strips at y 1.85 and 4.25 cover its top and bottom edges, and the end caps
        // below sit just outside its x ends at ±4.8.
        roll.addOrReplaceChild("p48_bedroll_center", CubeListBuilder.create().texOffs(30, 30).addBox(-4.8f, 2.1f, 3.55f, 9.6f, 2.2f, 3.0f), PartPose.ZERO);
        roll.addOrReplaceChild("p49_bedroll_round_top", CubeListBuilder.create().texOffs(30, 30).addBox(-4.55f, 1.85f, 3.85f, 9.1f, 0.3f, 2.4f), PartPose.ZERO);
        roll.addOrReplaceChild("p50_bedroll_round_bottom", CubeListBuilder.create().texOffs(30, 30).addBox(-4.55f, 4.25f, 3.85f, 9.1f, 0.3f, 2.4f), PartPose.ZERO);
        roll.addOrReplaceChild("p51_left_roll_end", CubeListBuilder.create().texOffs(34, 30).addBox(-4.98f, 2.35f, 3.8f, 0.18f, 1.7f, 2.5f), PartPose.ZERO);
        roll.addOrReplaceChild("p52_right_roll_end", CubeListBuilder.create().texOffs(34, 30).addBox(4.8f, 2.35f, 3.8f, 0.18f, 1.7f, 2.5f), PartPose.ZERO);
        // Two bindings wrap the roll, at x -2.85 to -2.35 and 2.35 to 2.85. Each has a front strip
        // at z 6.52 crossing the roll's front face at 6.55, a top piece in leather and a bottom
        // piece in webbing, so one binding draws from two texture regions.
        leather.addOrReplaceChild("p53_roll_binding_front_m2_85", CubeListBuilder.create().texOffs(64, 0).addBox(-2.85f, 1.9f, 6.52f, 0.5f, 2.55f, 0.18f), PartPose.ZERO);
        leather.addOrReplaceChild("p54_roll_binding_top_m2_85", CubeListBuilder.create().texOffs(64, 0).addBox(-2.85f, 1.75f, 3.45f, 0.5f, 0.18f, 3.2f), PartPose.ZERO);
        webbing.addOrReplaceChild("p55_roll_binding_bottom_m2_85", CubeListBuilder.create().texOffs(0, 64).addBox(-2.85f, 4.45f, 3.55f, 0.5f, 0.15f, 3.0f), PartPose.ZERO);
        leather.addOrReplaceChild("p56_roll_binding_front_2_35", CubeListBuilder.create().texOffs(64, 0).addBox(2.35f, 1.9f, 6.52f, 0.5f, 2.55f, 0.18f), PartPose.ZERO);
        leather.addOrReplaceChild("p57_roll_binding_top_2_35", CubeListBuilder.create().texOffs(64, 0).addBox(2.35f, 1.75f, 3.45f, 0.5f, 0.18f, 3.2f), PartPose.ZERO);
        webbing.addOrReplaceChild("p58_roll_binding_bottom_2_35", CubeListBuilder.create().texOffs(0, 64).addBox(2.35f, 4.45f, 3.55f, 0.5f, 0.15f, 3.0f), PartPose.ZERO);
        // Shell stitch columns: eight stitches per side, at x -4.35 and 4.18. They start at y
        // -7.85 and step by 1.02, so the last starts at -7.85 + 7 × 1.02 = -0.71; adding or
        // removing a stitch means keeping that step for even spacing.
        stitch.addOrReplaceChild("p59_shell_stitch_m4_35_0", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -7.85f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p60_shell_stitch_m4_35_1", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -6.83f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p61_shell_stitch_m4_35_2", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -5.81f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p62_shell_stitch_m4_35_3", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -4.79f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p63_shell_stitch_m4_35_4", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -3.77f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p64_shell_stitch_m4_35_5", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -2.75f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p65_shell_stitch_m4_35_6", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -1.73f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p66_shell_stitch_m4_35_7", CubeListBuilder.create().texOffs(32, 0).addBox(-4.35f, -0.71f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p67_shell_stitch_4_18_0", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -7.85f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p68_shell_stitch_4_18_1", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -6.83f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p69_shell_stitch_4_18_2", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -5.81f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p70_shell_stitch_4_18_3", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -4.79f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p71_shell_stitch_4_18_4", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -3.77f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p72_shell_stitch_4_18_5", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -2.75f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p73_shell_stitch_4_18_6", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -1.73f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        stitch.addOrReplaceChild("p74_shell_stitch_4_18_7", CubeListBuilder.create().texOffs(32, 0).addBox(4.18f, -0.71f, 7.62f, 0.14f, 0.34f, 0.07f), PartPose.ZERO);
        // Nine flap stitches run along y -9.82 at z 8.08, with x starting at -4.0 and stepping
        // 0.98 to -4.0 + 8 × 0.98 = 3.84.
        stitch.addOrReplaceChild("p75_flap_stitch_0", CubeListBuilder.create().texOffs(32, 0).addBox(-4.0f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p76_flap_stitch_1", CubeListBuilder.create().texOffs(32, 0).addBox(-3.02f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p77_flap_stitch_2", CubeListBuilder.create().texOffs(32, 0).addBox(-2.04f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p78_flap_stitch_3", CubeListBuilder.create().texOffs(32, 0).addBox(-1.06f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p79_flap_stitch_4", CubeListBuilder.create().texOffs(32, 0).addBox(-0.08f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p80_flap_stitch_5", CubeListBuilder.create().texOffs(32, 0).addBox(0.9f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p81_flap_stitch_6", CubeListBuilder.create().texOffs(32, 0).addBox(1.88f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p82_flap_stitch_7", CubeListBuilder.create().texOffs(32, 0).addBox(2.86f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        stitch.addOrReplaceChild("p83_flap_stitch_8", CubeListBuilder.create().texOffs(32, 0).addBox(3.84f, -9.82f, 8.08f, 0.36f, 0.12f, 0.06f), PartPose.ZERO);
        // Six pocket stitches sit at y -4.8 and z 9.12, 0.02 in front of the flap's face at 9.1,
        // with x running from -2.7 in steps of 1.0 to 2.3.
        stitch.addOrReplaceChild("p84_pocket_stitch_0", CubeListBuilder.create().texOffs(32, 0).addBox(-2.7f, -4.8f, 9.12f, 0.3f, 0.1f, 0.05f), PartPose.ZERO);
        stitch.addOrReplaceChild("p85_pocket_stitch_1", CubeListBuilder.create().texOffs(32, 0).addBox(-1.7f, -4.8f, 9.12f, 0.3f, 0.1f, 0.05f), PartPose.ZERO);
        stitch.addOrReplaceChild("p86_pocket_stitch_2", CubeListBuilder.create().texOffs(32, 0).addBox(-0.7f, -4.8f, 9.12f, 0.3f, 0.1f, 0.05f), PartPose.ZERO);
        stitch.addOrReplaceChild("p87_pocket_stitch_3", CubeListBuilder.create().texOffs(32, 0).addBox(0.3f, -4.8f, 9.12f, 0.3f, 0.1f, 0.05f), PartPose.ZERO);
        stitch.addOrReplaceChild("p88_pocket_stitch_4", CubeListBuilder.create().texOffs(32, 0).addBox(1.3f, -4.8f, 9.12f, 0.3f, 0.1f, 0.05f), PartPose.ZERO);
        stitch.addOrReplaceChild("p89_pocket_stitch_5", CubeListBuilder.create().texOffs(32, 0).addBox(2.3f, -4.8f, 9.12f, 0.3f, 0.1f, 0.05f), PartPose.ZERO);
        // The 128 by 128 texture size sets how the texOffs values map onto the texture, and the
        // largest offset used in this layer is (64, 64).
        return LayerDefinition.create(mesh, 128, 128);
    }
}
