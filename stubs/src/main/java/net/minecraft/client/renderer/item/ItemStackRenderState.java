// Stand-in for Minecraft 26.x's ItemStackRenderState, not the real class.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/** Every item model is a flat 16x16x1 pixel slab in the 0..1 block space, tinted by the item's first tint source. */
public class ItemStackRenderState {
    private static final ModelPart SLAB = slab();
    ItemStack stack = ItemStack.EMPTY;
    int tint = -1;

    private static ModelPart slab() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("slab", CubeListBuilder.create().addBox(0, 0, 7.5F, 16, 16, 1), PartPose.ZERO);
        return LayerDefinition.create(mesh, 16, 16).bakeRoot();
    }

    public void clear() { stack = ItemStack.EMPTY; tint = -1; }
    public boolean isEmpty() { return stack.isEmpty(); }
    public ItemStack stack() { return stack; }
    public int tint() { return tint; }
    public AABB getModelBoundingBox() { return new AABB(0, 0, 7.5 / 16, 1, 1, 8.5 / 16); }

    public void submit(PoseStack poses, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (isEmpty()) return;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The texture is always item/ plus the item's path in its namespace, not the texture that
        // the item's model names.
        Identifier texture = id == null ? Identifier.withDefaultNamespace("item/missing") : Identifier.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath());
        collector.submitItem(poses, RenderTypes.entityCutout(texture), (pose, buffer) -> {
            PoseStack local = new PoseStack();
            local.last().pose().set(pose.pose());
            local.last().normal().set(pose.normal());
            SLAB.render(local, buffer, light, overlay, tint);
        });
    }
}
