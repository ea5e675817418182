/*
 * Draws the two fluid tanks on a player's backpack, plus their hoses, out of one reusable cube
 * that is translated, scaled, tinted and drawn many times. render reads the tank tier and fill
 * amounts from PackDynamics, and a per-player rig whose HosePhysics chains give interpolated hose
 * points. For each tank it stacks frame, cap, rail, fluid column, gauge tick and clamp boxes. It
 * then draws two hoses as rotated segments whose fluid core is visible only while the tank holds
 * fluid. All drawing nests pushPose/popPose pairs, so the caller's pose is left unchanged.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.cyverio.backpack.PackRules;
import com.cyverio.backpack.PlayersBackpack;
import com.cyverio.backpack.physics.HosePhysics;
import com.cyverio.backpack.physics.V3;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class PackFluidRenderer {
    /**
     * Baked once in the constructor and shared by every box; the 16-pixel box spans one unit
     * centred on the origin, so scale sets the box size directly and translate sets its centre.
     */
    private final ModelPart cube;
    private static final Identifier TEXTURE = PlayersBackpack.id("textures/entity/fluid_hardware.png");

    public PackFluidRenderer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("cube",
                CubeListBuilder.create().addBox(-8, -8, -8, 16, 16, 16), PartPose.ZERO);
        cube = LayerDefinition.create(mesh, 64, 64).bakeRoot().getChild("cube");
    }

    public void render(PoseStack pose, PackBuffers buffers, int light, AbstractClientPlayer player, float partial) {
        PackDynamics.FluidState state = PackDynamics.fluid(player);
        PackDynamics.Rig rig = PackDynamics.rig(player);
        int capacity = PackRules.tankCapacity(state.tier());
        for (int tank = 0; tank < 2; tank++) {
            double x = tank == 0 ? -0.46 : 0.46;
            // Fraction of the tank filled, clamped to 0..1; for example 3 of capacity 4 gives
            // 0.75.
            double fill = Math.max(0.0, Math.min(1.0, state.amount(tank) / (double) capacity));
            box(pose, buffers, light, x, -0.36, 0.431, 0.13, 0.640, 0.024, 0x45382B, 1.0F);
            for (double top : new double[]{-0.66, -0.065}) {
                box(pose, buffers, light, x, top, 0.49, 0.145, 0.055, 0.145, 0x725335, 1.0F);
                box(pose, buffers, light, x, top - 0.012, 0.49, 0.149, 0.016, 0.149, 0xD3B575, 1.0F);
                box(pose, buffers, light, x, top + 0.018, 0.49, 0.120, 0.012, 0.120, 0x3B3430, 1.0F);
            }
            for (double side : new double[]{-0.057, 0.057}) {
                box(pose, buffers, light, x + side, -0.360, 0.490, 0.012, 0.550, 0.112, 0xA68A59, 1.0F);
                box(pose, buffers, light, x + side, -0.360, 0.550, 0.009, 0.520, 0.009, 0xE5D1A2, 1.0F);
            }
            if (fill > 0.0) {
                // The column keeps one face at y = -0.092 and grows by height from it; fill 0.5
                // gives height 0.2675 and centre -0.22575.
                double height = 0.535 * fill;
                VanillaFluidVisual.volume(pose, buffers, light, tank, player, x, -0.092 - height / 2.0, 0.513,
                        0.091, height, 0.082);
            }
            // Alpha 0.5 makes box pick the translucent render type for this strip.
            box(pose, buffers, light, x - 0.043, -0.360, 0.560, 0.004, 0.500, 0.003, 0xE5F8EB, 0.5F);
            // There are capacity-1 ticks on the same 0.535 span as the fluid, so tick k sits where
            // fill k/capacity ends; capacity 4 puts tick 1 at -0.092 - 0.13375 = -0.22575.
            for (int tick = 1; tick < capacity; tick++) {
                double y = -0.092 - 0.535 * tick / capacity;
                box(pose, buffers, light, x + 0.038, y, 0.554, 0.023, 0.006, 0.006, 0xF3E3B7, 1.0F);
            }
            for (double top : new double[]{-0.54, -0.20}) {
                box(pose, buffers, light, x, top, 0.558, 0.142, 0.025, 0.018, 0x65503A, 1.0F);
                for (double side : new double[]{-0.057, 0.057}) {
                    box(pose, buffers, light, x + side, top, 0.572, 0.014, 0.014, 0.009, 0xE1C785, 1.0F);
                }
            }
            if (rig != null) {
                // The rig holds four hoses: tank 0 uses hoses 0 and 2, tank 1 uses hoses 1 and 3.
                for (int index : new int[]{tank, tank + 2}) {
                    HosePhysics hose = rig.hose(index);
                    // LINKS segments join LINKS+1 points, each interpolated with the partial tick
                    // so motion stays smooth between ticks.
                    for (int node = 0; node < HosePhysics.LINKS; node++) {
                        V3 start = hose.point(node, partial);
                        V3 end = hose.point(node + 1, partial);
                        segment(pose, buffers, light, start, end, 0.023, 0x363B34);
                        // The core is shifted 0.013 in z and drawn thinner than the 0.023 hose, so
                        // it shows as a strip along it; an empty tank draws a plain-coloured core
                        // instead.
                        V3 fluidStart = start.add(new V3(0, 0, 0.013));
                        V3 fluidEnd = end.add(new V3(0, 0, 0.013));
                        if (fill > 0.0) {
                            fluidSegment(pose, buffers, light, fluidStart, fluidEnd, tank, player);
                        } else {
                            segment(pose, buffers, light, fluidStart, fluidEnd, 0.009, 0x7C9186);
                        }
                    }
                    // Fittings are drawn only at the first and last point of each hose.
                    for (int end : new int[]{0, HosePhysics.LINKS}) {
                        V3 knot = hose.point(end, partial);
                        box(pose, buffers, light, knot.x(), knot.y(), knot.z(),
                                0.042, 0.038, 0.042, 0xC1A46B, 1.0F);
                    }
                }
            }
        }
    }

    /**
     * Orients a fluid volume along start→end by rotating the local y axis onto the segment
     * direction, so the volume's height runs along the hose. The length is padded by 0.002 so
     * neighbouring pieces overlap at the joints. Segments shorter than 1e-8 are skipped because
     * their direction cannot be normalised.
     */
    private void fluidSegment(PoseStack pose, PackBuffers buffers, int light,
            V3 start, V3 end, int tank, AbstractClientPlayer player) {
        V3 delta = end.sub(start);
        V3 center = start.lerp(end, 0.5);
        if (delta.length() < 1.0e-8) {
            return;
        }
        pose.pushPose();
        pose.translate(center.x(), center.y(), center.z());
        pose.rotate(new Quaternionf().rotationTo(new Vector3f(0, 1, 0),
                new Vector3f((float) delta.x(), (float) delta.y(), (float) delta.z()).normalize()));
        VanillaFluidVisual.volume(pose, buffers, light, tank, player, 0, 0, 0,
                0.009, delta.length() + 0.002, 0.009);
        pose.popPose();
    }

    /**
     * Same alignment as fluidSegment, but it draws a solid box with the given radius and colour,
     * padded by 0.003 in length.
     */
    private void segment(PoseStack pose, PackBuffers buffers, int light, V3 start, V3 end,
            double radius, int color) {
        V3 delta = end.sub(start);
        V3 center = start.lerp(end, 0.5);
        if (delta.length() < 1.0e-8) {
            return;
        }
        pose.pushPose();
        pose.translate(center.x(), center.y(), center.z());
        pose.rotate(new Quaternionf().rotationTo(new Vector3f(0, 1, 0),
                new Vector3f((float) delta.x(), (float) delta.y(), (float) delta.z()).normalize()));
        box(pose, buffers, light, 0, 0, 0, radius, delta.length() + 0.003, radius, color, 1.0F);
        pose.popPose();
    }

    private void box(PoseStack p, PackBuffers b, int light, double x, double y, double z,
            double w, double h, double d, int color, float alpha) {
        p.pushPose();
        p.translate(x, y, z);
        p.scale((float) w, (float) h, (float) d);
        // Any alpha below 1 selects the translucent type, otherwise cutout. The packed RGB is
        // split into channels from 0 to 1, so 0x45382B gives red 69/255 ≈ 0.27.
        cube.render(p, b.getBuffer(alpha < 1 ? RenderTypes.entityTranslucent(TEXTURE)
                : RenderTypes.entityCutout(TEXTURE)), light, OverlayTexture.NO_OVERLAY,
                ColorRender.argb(((color >> 16) & 255) / 255.0F, ((color >> 8) & 255) / 255.0F,
                        (color & 255) / 255.0F, alpha));
        p.popPose();
    }
}
