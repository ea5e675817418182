// Stand-in for Minecraft 26.x's Blocks, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block(props("air").air().replaceable()) {
        @Override protected VoxelShape getShape(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.empty(); }
        @Override protected RenderShape getRenderShape(BlockState s) { return RenderShape.INVISIBLE; }
    });
    public static final Block STONE = register("stone", new Block(props("stone").mapColor(MapColor.STONE).strength(1.5F)));
    public static final Block DIRT = register("dirt", new Block(props("dirt").mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    /**
     * Here the furnace is a plain Block with no facing or lit property and no block entity, unlike
     * the real furnace.
     */
    public static final Block FURNACE = register("furnace", new Block(props("furnace").mapColor(MapColor.STONE).strength(3.5F)));

    private static Properties props(String name) {
        return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}
