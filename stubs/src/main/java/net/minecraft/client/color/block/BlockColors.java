// Stand-in for Minecraft 26.x's BlockColors, not the real class.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, List<BlockTintSource>> sources = new HashMap<>();

    public void register(List<BlockTintSource> list, Block... blocks) { for (Block b : blocks) sources.put(b, List.copyOf(list)); }

    public List<BlockTintSource> getTintSources(BlockState state) { return sources.getOrDefault(state.getBlock(), List.of()); }

    /** The colour of tint index {@code tint} of the block at {@code pos}, -1 when it has none. */
    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tint) {
        List<BlockTintSource> list = getTintSources(state);
        if (tint < 0 || tint >= list.size()) return -1;
        return level == null ? list.get(tint).color(state) : list.get(tint).colorInWorld(state, level, pos);
    }
}
