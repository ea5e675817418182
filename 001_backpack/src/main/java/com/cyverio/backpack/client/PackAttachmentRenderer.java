/*
 * Draws the item in each visible, non-empty loadout slot of a player's rig as a model hanging from
 * its simulated strap, then ties it down with stretched leather links. For each slot it reads the
 * strap's start and end points for the partial tick, turns the model along that direction, and
 * scales it to a target size from its model bounds. It then pushes the model out in Z so it rests
 * on the pack surface. Rig and strap state come from PackDynamics, so nothing is drawn for a
 * player until PackDynamics.tick has built a rig. A fixed piecewise surface-depth function is
 * shared by the item placement and the link ends.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.cyverio.backpack.PackLoadout;
import com.cyverio.backpack.PlayersBackpack;
import com.cyverio.backpack.physics.StrapPhysics;
import com.cyverio.backpack.physics.V3;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.AABB;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Draws real item models hanging from physical straps on the pack, tied down with leather links.
 */
public final class PackAttachmentRenderer {
    /**
     * Single baked cube that ribbon stretches along its Y axis to join two points.
     */
    private final ModelPart leatherLink;

    /**
     * Axis-aligned bounds of an item model. maximum never returns less than 0.01, so the scale
     * division cannot divide by zero for flat or empty models.
     */
    private record Bounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        double cx() { return (minX + maxX) * 0.5; }
        double cy() { return (minY + maxY) * 0.5; }
        double cz() { return (minZ + maxZ) * 0.5; }
        double depth() { return maxZ - minZ; }
        double maximum() { return Math.max(0.01, Math.max(maxX - minX, Math.max(maxY - minY, maxZ - minZ))); }
    }

    private Bounds bounds(ItemStackRenderState state) {
        AABB box = state.getModelBoundingBox();
        return new Bounds(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }

    public PackAttachmentRenderer() {
        MeshDefinition mesh = new MeshDefinition();
        // The box runs from y = 0 to 1, so it starts at the pose origin. ModelPart divides vertex
        // units by 16, so one unit is 1/16 block, which ribbon's Y scale of 16 × distance turns
        // into a length of distance blocks.
        mesh.getRoot().addOrReplaceChild("strap", CubeListBuilder.create()
                        .texOffs(2, 66).addBox(-0.40f, 0.0f, -0.16f, 0.80f, 1.0f, 0.32f),
                PartPose.ZERO);
        leatherLink = LayerDefinition.create(mesh, 128, 128).bakeRoot().getChild("strap");
    }

    public void render(PoseStack poses, PackBuffers buffers, int light, AbstractClientPlayer player, float partial) {
        PackDynamics.Rig rig = PackDynamics.rig(player);
        // No rig exists until PackDynamics.tick has seen this player wearing a backpack within
        // range.
        if (rig == null) return;
        for (int i = 0; i < PackLoadout.SIZE; i++) {
            ItemStack item = rig.item(i);
            if (item.isEmpty() || !PackDynamics.visible(i)) continue;
            StrapPhysics physical = rig.strap(i);
            if (physical == null) continue;

            PackDynamics.Mount mount = PackDynamics.MOUNTS[i];
            // Points 0 and 2 are the strap's start and end; the swing turns +Y to point from start
            // to end, so the item hangs along the strap.
            V3 root = physical.point(0, partial);
            V3 end = physical.point(2, partial);
            V3 direction = end.sub(root).unit();
            Quaternionf swing = new Quaternionf().rotationTo(new Vector3f(0.0f, 1.0f, 0.0f),
                    new Vector3f((float) direction.x(), (float) direction.y(), (float) direction.z()));
            poses.pushPose();
            poses.translate(end.x(), end.y(), end.z());
            poses.rotate(swing);
            ItemStackRenderState rendered = new ItemStackRenderState();
            Minecraft.getInstance().getItemModelResolver()
                    .updateForLiving(rendered, item, ItemDisplayContext.NONE, player);
            // Tridents and spear-tagged items use a fixed 0.62 size, shields use 0.32, and every
            // other item uses its mount's scale.
            boolean spear = item.getItem() instanceof TridentItem || item.is(ItemTags.SPEARS);
            Bounds bounds = bounds(rendered);
            double target = spear ? 0.62 : item.getItem() instanceof ShieldItem ? 0.32 : mount.scale();
            // Fits the model's largest extent to the target; a model 1.0 across at target 0.37
            // gets scale 0.37.
            double scale = target / bounds.maximum();
            double halfDepth = bounds.depth() * scale * 0.5;
            double extentX = (bounds.maxX - bounds.minX) * scale * 0.5;
            double extentY = (bounds.maxY - bounds.minY) * scale * 0.5;
            // Deepest pack surface under the item's footprint, so an item over a pocket edge
            // clears the pocket.
            double support = supportDepth(end, extentX, extentY);
            // Depth is the surface plus half the scaled thickness, a 0.004 gap, and however far
            // the strap end has swung out past its anchor (never negative). With support 0.572,
            // depth 0.1 at scale 0.37, end z 0.600 and anchor 0.593, this gives 0.572 + 0.0185 +
            // 0.004 + 0.007 = 0.6015.
            V3 display = new V3(end.x(), end.y(), support + halfDepth + 0.004
                    + Math.max(0.0, end.z() - mount.anchor().z()));
            // Moves the pivot out by the difference between the chosen display depth and the strap
            // end's depth.
            poses.translate(0.0, 0.0, display.z() - end.z());
            // Fixed tilt of the mount, then the item model is flipped around X.
            poses.rotate(Axis.ZP.rotationDegrees(mount.angle()));
            poses.rotate(Axis.XP.rotationDegrees(180.0f));
            poses.scale((float) scale, (float) scale, (float) scale);
            // Done after scaling, so the offset is in model units and centres the model's bounds
            // on the pivot.
            poses.translate(-bounds.cx(), -bounds.cy(), -bounds.cz());
            rendered.submit(poses, buffers.collector, light, OverlayTexture.NO_OVERLAY, 0);
            poses.popPose();

            // The links are built in pack space outside the pushed pose; across is the unit
            // direction of the mount's tilt in the X/Y plane.
            double radians = Math.toRadians(mount.angle());
            V3 across = new V3(Math.cos(radians), Math.sin(radians), 0.0);
            // Half-length of the link across the item: fixed for spears and for slots 0–2, and 27%
            // of the target size for the other slots.
            double half = spear ? 0.025 : i == 0 ? 0.045 : i == 1 ? 0.05 : i == 2 ? 0.065 : target * 0.27;
            // The link passes 0.008 in front of the item's front face.
            V3 center = display.add(new V3(0.0, 0.0, halfDepth + 0.008));
            V3 left = center.sub(across.mul(half));
            V3 right = center.add(across.mul(half));
            // Three segments form a loop: from the pack surface up to the left end, across the
            // item, then back down to the surface.
            ribbon(poses, buffers, light, new V3(left.x(), left.y(), surfaceDepth(left.x(), left.y())), left);
            ribbon(poses, buffers, light, left, right);
            ribbon(poses, buffers, light, right, new V3(right.x(), right.y(), surfaceDepth(right.x(), right.y())));
            // Slots 0–2 get a second loop, shifted perpendicular to across by 20% of the target
            // size.
            if (i <= 2) {
                V3 offset = new V3(-Math.sin(radians) * target * 0.2, Math.cos(radians) * target * 0.2, 0.0);
                V3 l = left.add(offset), r = right.add(offset);
                ribbon(poses, buffers, light, new V3(l.x(), l.y(), surfaceDepth(l.x(), l.y())), l);
                ribbon(poses, buffers, light, l, r);
                ribbon(poses, buffers, light, r, new V3(r.x(), r.y(), surfaceDepth(r.x(), r.y())));
            }
        }
    }

    /** Returns the depth of the pack surface at the given X/Y point. */
    private static double surfaceDepth(double x, double y) {
        if (Math.abs(x) <= 0.216 && y >= -0.322 && y <= 0.018) return 0.572; // center body
        if (Math.abs(x) <= 0.305 && y >= -0.641 && y <= -0.513) return 0.509; // outside pocket
        // Any point outside both rectangles gets the base depth.
        return 0.478;
    }

    /** Pockets differ in depth, so sample a small support footprint under the item. */
    private static double supportDepth(V3 center, double halfX, double halfY) {
        // Samples the centre, the corners and the edge midpoints of the item's half-extents and
        // keeps the maximum depth.
        double support = surfaceDepth(center.x(), center.y());
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                support = Math.max(support, surfaceDepth(center.x() + x * halfX, center.y() + y * halfY));
            }
        }
        return support;
    }

    private void ribbon(PoseStack poses, PackBuffers buffers, int light, V3 a, V3 b) {
        V3 span = b.sub(a);
        double distance = span.length();
        // A zero-length span cannot be normalized, which would give a NaN rotation.
        if (distance < 1.0e-6) return;
        Quaternionf rotation = new Quaternionf().rotationTo(new Vector3f(0.0f, 1.0f, 0.0f),
                new Vector3f((float) span.x(), (float) span.y(), (float) span.z()).normalize());
        poses.pushPose();
        poses.translate(a.x(), a.y(), a.z());
        poses.rotate(rotation);
        // Stretches the unit-high link to the span length; X and Z keep the link's width.
        poses.scale(1.0f, (float) (16.0 * distance), 1.0f);
        leatherLink.render(poses,
                buffers.getBuffer(RenderTypes.entityCutout(PlayersBackpack.id("textures/entity/expedition_atlas.png"))),
                light, OverlayTexture.NO_OVERLAY);
        poses.popPose();
    }
}
