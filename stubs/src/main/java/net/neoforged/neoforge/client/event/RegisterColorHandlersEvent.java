// Stand-in for NeoForge 26.x's RegisterColorHandlersEvent, not the real class.
package net.neoforged.neoforge.client.event;

import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
	public static class ItemTintSources extends RegisterColorHandlersEvent {
		public void register(Identifier id, MapCodec<? extends ItemTintSource> codec) {
			net.minecraft.client.color.item.ItemTintSources.ID_MAPPER.put(id, codec);
		}
	}

	public static class BlockTintSources extends RegisterColorHandlersEvent {
		public void register(List<BlockTintSource> sources, Block... blocks) {
			Minecraft.getInstance().getBlockColors().register(sources, blocks);
		}
	}
}
