/*
 * Draws water or lava from the blocks atlas, either as a tiled gauge in a GUI or as a stack of
 * cubes in a 3D pose. Tank 0 means water and any other value means lava for the sprite, tint and
 * render type, while only tank 1 gets full block light. Every sprite fetch also calls an optional
 * Sodium hook, found once by reflection, so the animated texture keeps updating when that mod is
 * present.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.cyverio.backpack.PlayersBackpack;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;

public final class VanillaFluidVisual {
    /**
     * Left non-final so a failing hook can be switched off for the rest of the session.
     */
    private static MethodHandle animationMarker = findAnimationMarker();

    private VanillaFluidVisual() {}

    // Looks up Sodium's sprite-activation hook (newer API first, then the older one); null if Sodium is absent.
    private static MethodHandle findAnimationMarker() {
        try {
            Class<?> api = Class.forName("net.caffeinemc.mods.sodium.api.texture.SpriteUtil");
            return MethodHandles.publicLookup().unreflect(api.getMethod("markSpriteActive",
                            TextureAtlasSprite.class)).bindTo(api.getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException | LinkageError absent) {
            try {
                Class<?> api = Class.forName("me.jellysquid.mods.sodium.client.render.texture.SpriteUtil");
                return MethodHandles.publicLookup().unreflect(api.getMethod("markSpriteActive",
                        TextureAtlasSprite.class));
            } catch (ReflectiveOperationException | LinkageError unavailable) {
                return null;
            }
        }
    }

    /**
     * Tank 0 selects the still water sprite; every other value selects still lava.
     */
    public static TextureAtlasSprite sprite(int tank) {
        TextureAtlasSprite sprite = Minecraft.getInstance().getAtlasManager().get(new SpriteId(
                TextureAtlas.LOCATION_BLOCKS, Identifier.fromNamespaceAndPath("minecraft",
                        tank == 0 ? "block/water_still" : "block/lava_still")));
        if (animationMarker != null) {
            try {
                // Both lookup branches give a handle that takes only the sprite (the instance one
                // is bound to INSTANCE), so one invokeExact call fits either.
                animationMarker.invokeExact(sprite);
            } catch (Throwable failure) {
                // Dropping the hook makes later calls skip it instead of failing and logging on
                // every call.
                animationMarker = null;
                PlayersBackpack.LOGGER.warn("Optional sprite-animation activation failed", failure);
            }
        }
        return sprite;
    }

    public static int tint(int tank, AbstractClientPlayer player) {
        // Water takes the biome water color at the player's position, or a fixed blue when there
        // is no player; lava stays untinted white.
        return tank == 0 && player != null
                ? Minecraft.getInstance().level.getBlockTint(player.blockPosition(), BiomeColors.WATER_COLOR_RESOLVER)
                : (tank == 0 ? 0x3F76E4 : 0xFFFFFF);
    }

    public static int light(int tank, int environment) {
        // Lava keeps the surrounding sky light but always gets block light 15, so it glows in the
        // dark.
        return tank == 1 ? LightCoordsUtil.pack(15, LightCoordsUtil.sky(environment)) : environment;
    }

    public static void gauge(GuiGraphicsExtractor graphics, int tank, int x, int y, int width, int height) {
        TextureAtlasSprite sprite = sprite(tank);
        int color = tint(tank, Minecraft.getInstance().player);
        // The scissor clips tiles that overrun the area: with width 20, the tiles at columns 0 and
        // 16 cover 0 to 32, and 20 to 32 is cut off. The finally block turns the scissor off even
        // if a blit throws.
        graphics.enableScissor(x, y, x + width, y + height);
        try {
            for (int column = 0; column < width; column += 16) {
                for (int row = 0; row < height; row += 16) {
                    graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x + column, y + row,
                            16, 16, 0xFF000000 | color);
                }
            }
        } finally {
            graphics.disableScissor();
        }
    }

    public static void volume(PoseStack pose, PackBuffers buffers, int light, int tank,
            AbstractClientPlayer player, double x, double y, double z, double width, double height, double depth) {
        TextureAtlasSprite sprite = sprite(tank);
        // Water uses a translucent type to match its 0.9 alpha below; lava uses cutout.
        VertexConsumer vertices = buffers.getBuffer(tank == 0
                ? RenderTypes.entityTranslucent(TextureAtlas.LOCATION_BLOCKS)
                : RenderTypes.entityCutout(TextureAtlas.LOCATION_BLOCKS));
        int color = tint(tank, player);
        int illumination = light(tank, light);
        double rendered = 0;
        // Sections stack from y + height/2 toward y - height/2. For width 0.5 and height 1.2, they
        // are 0.5, 0.5 and 0.2 tall, centered at y+0.35, y-0.15 and y-0.5.
        double bottom = y + height / 2.0;
        // Stack sections no taller than the width so the sprite keeps its proportions.
        while (rendered < height - 1.0e-8) {
            double section = Math.min(width, height - rendered);
            pose.pushPose();
            pose.translate(x, bottom - rendered - section / 2.0, z);
            // The cube spans 16 model units, which ModelPart draws as one unit, so this scale
            // gives exactly width by section by depth.
            pose.scale((float) width, (float) section, (float) depth);
            // sprite.wrap maps the model's UVs onto the sprite's region of the atlas; the packed
            // tint is split into 0 to 1 channels.
            FluidModel.CUBE.render(pose, sprite.wrap(vertices), illumination, OverlayTexture.NO_OVERLAY,
                    ColorRender.argb(((color >> 16) & 255) / 255.0F, ((color >> 8) & 255) / 255.0F,
                            (color & 255) / 255.0F, tank == 0 ? 0.9F : 1));
            pose.popPose();
            // Adding the full width, not the section, is harmless because only the last section is
            // shorter, and it ends the loop.
            rendered += width;
        }
    }

    private static final class FluidModel {
        /**
         * Built once, on first use of this holder class, and shared by every volume call.
         */
        static final ModelPart CUBE = create();

        private static ModelPart create() {
            MeshDefinition mesh = new MeshDefinition();
            mesh.getRoot().addOrReplaceChild("fluid", CubeListBuilder.create()
                            .addBox(-8, -8, -8, 16, 16, 16), PartPose.ZERO);
            return LayerDefinition.create(mesh, 64, 64)
                    .bakeRoot().getChild("fluid");
        }
    }
}
