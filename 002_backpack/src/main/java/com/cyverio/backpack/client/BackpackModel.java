/*
 * Builds the mesh for a backpack model on AvatarRenderState and the layer key that names it.
 * createBodyLayer makes one root part, "bag", and adds every other piece to bag as a child, so any
 * pose given to bag carries the straps, pouches, holders, roll and flask with it. The constructor
 * receives the part baked from a layer and draws it with the entity cutout render type. Nothing
 * here animates the parts, so they keep the poses set when the layer is built.
 */
package com.cyverio.backpack.client;

import com.cyverio.backpack.PlayersBackpack;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class BackpackModel extends Model<AvatarRenderState> {
    /**
     * Key for this mesh: the location comes from PlayersBackpack.id("backpack") and the layer name
     * is "main". The same key has to be used where the definition is registered and where the part
     * is baked.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(PlayersBackpack.id("backpack"),
            "main");

    public BackpackModel(ModelPart root) {
        // RenderTypes::entityCutout turns a texture location into a render type where each pixel
        // is either drawn fully or discarded, never blended.
        super(root, RenderTypes::entityCutout);
    }

    public static LayerDefinition createBodyLayer() {
        // Positions are relative to the part pivot. In Minecraft model space y grows downward, so
        // negative y values below lie above the pivot.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Main box spans x -5.4 to 5.4 (origin -5.4 plus width 10.8), y -10.0 to 2.4 and z 2.0 to
        // 7.4. CubeDeformation 0.18 pushes each face out by 0.18 without changing its UV size,
        // giving x -5.58 to 5.58. Every later part is added to bag rather than root, and
        // addOrReplaceChild overwrites a child of the same name, so part names must stay distinct.
        PartDefinition bag = root.addOrReplaceChild("bag", CubeListBuilder.create()
                .texOffs(0, 0)
                .addBox(-5.4F, -10.0F, 2.0F, 10.8F, 12.4F, 5.4F, new CubeDeformation(0.18F))
                .texOffs(33, 0)
                .addBox(-4.8F, -9.4F, 1.55F, 9.6F, 11.2F, 0.8F, new CubeDeformation(0.02F))
                .texOffs(0, 19)
                .addBox(-4.5F, -12.7F, 1.7F, 9.0F, 2.7F, 6.0F, new CubeDeformation(0.05F))
                .texOffs(25, 18)
                .addBox(-3.6F, -6.6F, 7.0F, 7.2F, 5.3F, 1.1F, new CubeDeformation(0.05F))
                .texOffs(45, 17)
                .addBox(-4.0F, -2.2F, 7.05F, 8.0F, 0.75F, 1.25F, new CubeDeformation(0.02F)),
                PartPose.ZERO);

        // Left strap covers x 2.85 to 4.0. Its z rotation of -0.12 radians is matched by +0.12 on
        // the right strap, so the two tilt by equal and opposite angles.
        bag.addOrReplaceChild("left_strap", CubeListBuilder.create()
                .texOffs(0, 29)
                .addBox(2.85F, -10.7F, 1.15F, 1.15F, 13.5F, 1.05F, new CubeDeformation(0.03F))
                .texOffs(10, 29)
                .addBox(2.42F, -8.4F, 1.0F, 0.55F, 3.0F, 1.2F, new CubeDeformation(0.02F))
                .texOffs(10, 34)
                .addBox(2.26F, -1.7F, 1.0F, 0.7F, 2.2F, 1.2F, new CubeDeformation(0.02F)),
                PartPose.rotation(0.0F, 0.0F, -0.12F));

        // Mirror of left_strap: the main box spans the left one's x range negated, -4.0 to -2.85,
        // and the rotation sign is flipped.
        bag.addOrReplaceChild("right_strap", CubeListBuilder.create()
                .texOffs(5, 29)
                .addBox(-4.0F, -10.7F, 1.15F, 1.15F, 13.5F, 1.05F, new CubeDeformation(0.03F))
                .texOffs(15, 29)
                .addBox(-2.97F, -8.4F, 1.0F, 0.55F, 3.0F, 1.2F, new CubeDeformation(0.02F))
                .texOffs(15, 34)
                .addBox(-2.96F, -1.7F, 1.0F, 0.7F, 2.2F, 1.2F, new CubeDeformation(0.02F)),
                PartPose.rotation(0.0F, 0.0F, 0.12F));

        // Side pouches reach past the main box's 5.4 half-width. The left one spans x 5.15 to 6.7
        // and the right one spans -6.7 to -5.15.
        bag.addOrReplaceChild("left_side_pouch", CubeListBuilder.create()
                .texOffs(42, 25)
                .addBox(5.15F, -5.8F, 3.0F, 1.55F, 4.8F, 3.1F, new CubeDeformation(0.03F))
                .texOffs(42, 33)
                .addBox(5.0F, -6.25F, 2.8F, 1.75F, 0.7F, 3.45F, new CubeDeformation(0.02F)),
                PartPose.ZERO);

        bag.addOrReplaceChild("right_side_pouch", CubeListBuilder.create()
                .texOffs(52, 25)
                .addBox(-6.7F, -5.8F, 3.0F, 1.55F, 4.8F, 3.1F, new CubeDeformation(0.03F))
                .texOffs(52, 33)
                .addBox(-6.75F, -6.25F, 2.8F, 1.75F, 0.7F, 3.45F, new CubeDeformation(0.02F)),
                PartPose.ZERO);

        // The panel box starts at z 7.0 with depth 1.1, ending at 8.1. The buckle starts at z 8.0,
        // so it overlaps that panel by 0.1 and stays attached to it.
        bag.addOrReplaceChild("buckle", CubeListBuilder.create()
                .texOffs(24, 29)
                .addBox(-1.65F, -4.95F, 8.0F, 3.3F, 1.8F, 0.55F, new CubeDeformation(0.02F))
                .texOffs(24, 32)
                .addBox(-0.65F, -4.55F, 8.08F, 1.3F, 1.0F, 0.65F, new CubeDeformation(0.01F)),
                PartPose.ZERO);

        bag.addOrReplaceChild("top_fasteners", CubeListBuilder.create()
                .texOffs(34, 29)
                .addBox(-4.35F, -11.2F, 7.25F, 1.15F, 2.0F, 0.6F, new CubeDeformation(0.02F))
                .texOffs(39, 29)
                .addBox(3.2F, -11.2F, 7.25F, 1.15F, 2.0F, 0.6F, new CubeDeformation(0.02F)),
                PartPose.ZERO);

        // These boxes take no CubeDeformation argument, so they are not inflated. They are only
        // 0.25 thick, so they lie as thin lines near z 7.5.
        bag.addOrReplaceChild("stitching", CubeListBuilder.create()
                .texOffs(0, 45)
                .addBox(-5.65F, -9.6F, 7.48F, 0.35F, 11.1F, 0.25F)
                .texOffs(2, 45)
                .addBox(5.3F, -9.6F, 7.48F, 0.35F, 11.1F, 0.25F)
                .texOffs(4, 45)
                .addBox(-4.7F, -10.1F, 7.5F, 9.4F, 0.3F, 0.25F)
                .texOffs(4, 47)
                .addBox(-4.7F, 1.8F, 7.5F, 9.4F, 0.3F, 0.25F),
                PartPose.ZERO);

        // The wraps reach z -5.8, on the other side of the origin from the bag's z 2.0 to 7.4.
        // They reuse the strap texture offsets (0, 29) and (5, 29), so painting those pixels
        // changes both strap and wrap.
        bag.addOrReplaceChild("left_shoulder_wrap", CubeListBuilder.create()
                .texOffs(0, 29)
                .addBox(2.35F, -7.75F, -5.8F, 2.6F, 10.6F, 1.35F, new CubeDeformation(0.07F))
                .texOffs(20, 29)
                .addBox(2.25F, -8.05F, -5.05F, 2.65F, 1.35F, 7.35F, new CubeDeformation(0.06F))
                .texOffs(20, 35)
                .addBox(2.15F, 0.85F, -5.05F, 2.65F, 1.75F, 7.85F, new CubeDeformation(0.06F)),
                PartPose.rotation(0.0F, 0.0F, -0.08F));

        // Mirror of left_shoulder_wrap, with negated x and rotation +0.08 instead of -0.08.
        bag.addOrReplaceChild("right_shoulder_wrap", CubeListBuilder.create()
                .texOffs(5, 29)
                .addBox(-4.95F, -7.75F, -5.8F, 2.6F, 10.6F, 1.35F, new CubeDeformation(0.07F))
                .texOffs(30, 29)
                .addBox(-4.9F, -8.05F, -5.05F, 2.65F, 1.35F, 7.35F, new CubeDeformation(0.06F))
                .texOffs(30, 35)
                .addBox(-4.8F, 0.85F, -5.05F, 2.65F, 1.75F, 7.85F, new CubeDeformation(0.06F)),
                PartPose.rotation(0.0F, 0.0F, 0.08F));

        // Bar spans x -4.35 to 4.35 at z -5.95, on the same side as the shoulder wraps, and joins
        // them.
        bag.addOrReplaceChild("chest_cross_lace", CubeListBuilder.create()
                .texOffs(44, 45)
                .addBox(-4.35F, -5.45F, -5.95F, 8.7F, 1.15F, 1.15F, new CubeDeformation(0.05F))
                .texOffs(44, 47)
                .addBox(-1.55F, -6.45F, -6.15F, 3.1F, 2.8F, 1.2F, new CubeDeformation(0.05F)),
                PartPose.ZERO);

        // Feet sit at four corners. The x starts are -5.15 and 3.9 (3.9 + 1.25 = 5.15, a mirror),
        // and the z starts are 2.25 and 6.0. Each runs y 2.15 to 3.35, so it extends below the
        // main box's bottom at 2.4.
        bag.addOrReplaceChild("bottom_feet", CubeListBuilder.create()
                .texOffs(56, 39)
                .addBox(-5.15F, 2.15F, 2.25F, 1.25F, 1.2F, 1.25F, new CubeDeformation(0.03F))
                .texOffs(56, 42)
                .addBox(3.9F, 2.15F, 2.25F, 1.25F, 1.2F, 1.25F, new CubeDeformation(0.03F))
                .texOffs(56, 45)
                .addBox(-5.15F, 2.15F, 6.0F, 1.25F, 1.2F, 1.25F, new CubeDeformation(0.03F))
                .texOffs(56, 48)
                .addBox(3.9F, 2.15F, 6.0F, 1.25F, 1.2F, 1.25F, new CubeDeformation(0.03F)),
                PartPose.ZERO);

        // Deformation 0.0 keeps these exact. Texture offsets (44, 45) and (44, 47) are also
        // sampled by the lace, stitch-free holders, roll straps and flask band, so repainting
        // those pixels alters all of them.
        bag.addOrReplaceChild("axe_holders", CubeListBuilder.create()
                .texOffs(44, 45)
                .addBox(-6.95F, -7.35F, 7.55F, 1.65F, 0.38F, 0.56F, new CubeDeformation(0.0F))
                .texOffs(44, 47)
                .addBox(-6.95F, -3.05F, 7.55F, 1.65F, 0.38F, 0.56F, new CubeDeformation(0.0F)),
                PartPose.ZERO);

        // Each bar is centred on x because its origin is minus half its width: -3.25 with width
        // 6.5, and -2.95 with width 5.9.
        bag.addOrReplaceChild("sword_holders", CubeListBuilder.create()
                .texOffs(44, 45)
                .addBox(-3.25F, -11.95F, 7.55F, 6.5F, 0.38F, 0.56F, new CubeDeformation(0.0F))
                .texOffs(44, 47)
                .addBox(-2.95F, -9.2F, 7.55F, 5.9F, 0.38F, 0.56F, new CubeDeformation(0.0F)),
                PartPose.ZERO);

        // The roll spans x -4.65 to 4.65. Its end caps cover -4.95 to -4.3 and 4.3 to 4.95, each
        // overlapping the roll by 0.35 and sticking out 0.3.
        bag.addOrReplaceChild("sleeping_bag_roll", CubeListBuilder.create()
                .texOffs(0, 52)
                .addBox(-4.65F, 1.45F, 7.75F, 9.3F, 2.15F, 2.15F, new CubeDeformation(0.06F))
                .texOffs(24, 52)
                .addBox(-4.95F, 1.65F, 7.85F, 0.65F, 1.75F, 1.95F, new CubeDeformation(0.03F))
                .texOffs(29, 52)
                .addBox(4.3F, 1.65F, 7.85F, 0.65F, 1.75F, 1.95F, new CubeDeformation(0.03F))
                .texOffs(44, 45)
                .addBox(-3.2F, 1.2F, 7.65F, 0.55F, 2.55F, 2.45F, new CubeDeformation(0.01F))
                .texOffs(44, 47)
                .addBox(2.65F, 1.2F, 7.65F, 0.55F, 2.55F, 2.45F, new CubeDeformation(0.01F)),
                PartPose.ZERO);

        // These boxes are laid out around the part's own pivot. offsetAndRotation then moves that
        // pivot to (0, -14, 3), above the bag top at y -12.7, and turns it 1.5708 radians, about a
        // quarter turn, around x. That turn keeps x lengths but swaps the y and z extents, so the
        // 0.62-tall, 1.28-deep band ends up about 1.28 in y and 0.62 in z.
        bag.addOrReplaceChild("top_tilted_flask", CubeListBuilder.create()
                .texOffs(40, 50)
                .addBox(-3.0F, -0.8F, -0.75F, 5.6F, 1.5F, 1.5F, new CubeDeformation(0.02F))
                .texOffs(53, 52)
                .addBox(-2.55F, -0.42F, -0.64F, 3.3F, 0.62F, 1.28F, new CubeDeformation(0.0F))
                .texOffs(48, 50)
                .addBox(2.6F, -0.58F, -0.55F, 0.95F, 1.05F, 1.1F, new CubeDeformation(0.01F))
                .texOffs(52, 39)
                .addBox(-3.25F, -1.0F, -0.95F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(54, 39)
                .addBox(-3.25F, 0.35F, -0.95F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(56, 39)
                .addBox(2.3F, -1.0F, -0.95F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(58, 39)
                .addBox(2.3F, 0.35F, -0.95F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(52, 41)
                .addBox(-3.25F, -1.0F, 0.4F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(54, 41)
                .addBox(-3.25F, 0.35F, 0.4F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(56, 41)
                .addBox(2.3F, -1.0F, 0.4F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(58, 41)
                .addBox(2.3F, 0.35F, 0.4F, 0.55F, 0.55F, 0.55F, new CubeDeformation(0.0F))
                .texOffs(44, 45)
                .addBox(-3.55F, -0.25F, -1.05F, 6.9F, 0.42F, 2.15F, new CubeDeformation(0.01F)),
                PartPose.offsetAndRotation(0.0F, -14.0F, 3.0F, 1.5708F, 0.0F, 0.0F));

        // Two pairs of holders sit on the +x side. The outer pair at x 5.72 is shifted 0.65 up (y
        // -7.9 against -7.25) and 0.1 further out in z than the inner pair at x 5.05.
        bag.addOrReplaceChild("ranged_weapon_holders", CubeListBuilder.create()
                .texOffs(44, 45)
                .addBox(5.05F, -7.25F, 6.75F, 0.78F, 0.42F, 1.55F, new CubeDeformation(0.01F))
                .texOffs(44, 47)
                .addBox(5.05F, -4.55F, 6.75F, 0.78F, 0.42F, 1.55F, new CubeDeformation(0.01F))
                .texOffs(44, 45)
                .addBox(5.72F, -7.9F, 6.85F, 0.78F, 0.42F, 1.45F, new CubeDeformation(0.01F))
                .texOffs(44, 47)
                .addBox(5.72F, -5.15F, 6.85F, 0.78F, 0.42F, 1.45F, new CubeDeformation(0.01F)),
                PartPose.ZERO);

        // Every texOffs above is read against this 64 by 64 texture size. Changing it moves where
        // each offset lands on the image.
        return LayerDefinition.create(mesh, 64, 64);
    }
}
