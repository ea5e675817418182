// Stand-in for Minecraft 26.x's BuiltInRegistries, not the real class.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
    /**
     * Only these six registries exist here, unlike Minecraft's many; get gives null for any other
     * key, including Registries.RECIPE and Registries.DIMENSION.
     */
    private static final Map<Identifier, Registry<?>> BY_KEY = Map.of(
            Registries.ITEM.identifier(), ITEM, Registries.BLOCK.identifier(), BLOCK,
            Registries.BLOCK_ENTITY_TYPE.identifier(), BLOCK_ENTITY_TYPE, Registries.MENU.identifier(), MENU,
            Registries.DATA_COMPONENT_TYPE.identifier(), DATA_COMPONENT_TYPE,
            Registries.CREATIVE_MODE_TAB.identifier(), CREATIVE_MODE_TAB);

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key.identifier());
    }
}
