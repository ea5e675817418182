/*
 * Wires the backpack's client side into NeoForge's mod and game event buses. At load it registers
 * two key mappings, the menu screen, item and block tint sources, and a render layer on every
 * player skin renderer, and it queues PackDynamics registration. Each client tick, GameEvents
 * advances PackDynamics and turns queued key presses into network commands. It also adds a pack
 * tab to inventory screens and drops PackDynamics state on logout or when a player leaves the
 * level.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.cyverio.backpack.BackpackBlockEntity;
import com.cyverio.backpack.PackData;
import com.cyverio.backpack.PackNetwork;
import com.cyverio.backpack.PlayersBackpack;
import com.cyverio.backpack.client.mixin.LivingEntityRendererAccessor;

import java.util.ArrayList;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

@EventBusSubscriber(modid = PlayersBackpack.LOADER_ID, value = Dist.CLIENT)
public final class PlayersBackpackClient {
    /**
     * Both key mappings are grouped under this category, registered with the mod's id.
     */
    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(PlayersBackpack.id("controls"));
    private static final KeyMapping OPEN = new KeyMapping("key.players-backpack.open",
            InputConstants.Type.KEYBOARD, 5, CATEGORY);
    private static final KeyMapping CYCLE = new KeyMapping("key.players-backpack.cycle",
            InputConstants.Type.KEYBOARD, 10, CATEGORY);

    @SubscribeEvent
    public static void keys(RegisterKeyMappingsEvent event) {
        event.register(OPEN);
        event.register(CYCLE);
    }

    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent event) {
        event.register(PlayersBackpack.MENU, BackpackScreen::new);
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork defers PackDynamics registration to the main thread instead of running it
        // inside the parallel setup event.
        event.enqueueWork(PackDynamics::register);
    }

    @SubscribeEvent
    public static void itemColors(RegisterColorHandlersEvent.ItemTintSources event) {
        event.register(PlayersBackpack.id("material"), PackTintSource.CODEC);
    }

    @SubscribeEvent
    public static void blockColors(RegisterColorHandlersEvent.BlockTintSources event) {
        ArrayList<BlockTintSource> sources = new ArrayList<>();
        // One tint source per tint index 0..2; index is copied into an effectively final local so
        // the anonymous class can capture it.
        for (int index = 0; index < 3; index++) {
            int tint = index;
            sources.add(new BlockTintSource() {
                @Override public int color(BlockState state) {
                    // OR with 0xFF000000 forces full alpha onto the 24-bit RGB colour.
                    return 0xFF000000 | defaultMaterialColor(tint);
                }

                @Override public int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos position) {
                    // A placed pack takes its colour from the stored pack stack; if the block
                    // entity is missing or of another type, the default colour is used.
                    return 0xFF000000 | (level.getBlockEntity(position) instanceof BackpackBlockEntity pack
                            ? materialColor(pack.pack(), tint) : defaultMaterialColor(tint));
                }
            });
        }
        event.register(sources, new Block[]{PlayersBackpack.BLOCK});
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.AddLayers event) {
        // The accessor interface exposes the renderer's layer list, so the backpack layer is added
        // to every skin variant of the player renderer.
        for (var skin : event.getSkins()) {
            var renderer = event.getPlayerRenderer(skin);
            ((LivingEntityRendererAccessor) renderer).players_backpack$addLayer(new BackpackRenderLayer(renderer));
        }
    }

    /**
     * Default RGB per tint index; any other index yields white, 0xFFFFFF.
     */
    public static int defaultMaterialColor(int tint) {
        return switch (tint) {
            case 0 -> 0x879A72;
            case 1 -> 0x78968F;
            case 2 -> 0xFFE3AB;
            default -> 0xFFFFFF;
        };
    }

    /**
     * Only tint 0 honours a stored "Color" value, read with a fallback of 0; every other index, or
     * a stack without the key, gets the default.
     */
    public static int materialColor(ItemStack stack, int tint) {
        return tint == 0 && PackData.tag(stack).contains("Color")
                ? PackData.tag(stack).getIntOr("Color", 0) : defaultMaterialColor(tint);
    }

    @EventBusSubscriber(modid = PlayersBackpack.LOADER_ID, value = Dist.CLIENT)
    public static class GameEvents {
        @SubscribeEvent
        public static void tick(ClientTickEvent.Post event) {
            Minecraft client = Minecraft.getInstance();
            PackDynamics.tick(client);
            // The loop drains every queued press, so presses made while a screen is open or before
            // a player exists are consumed and dropped instead of firing later.
            while (OPEN.consumeClick()) {
                if (client.player != null && client.gui.screen() == null) {
                    PackNetwork.command(PackNetwork.OPEN);
                }
            }
            while (CYCLE.consumeClick()) {
                if (client.player != null && client.gui.screen() == null) {
                    PackNetwork.command(PackNetwork.CYCLE);
                }
            }
        }

        @SubscribeEvent
        public static void screen(ScreenEvent.Init.Post event) {
            // The tab is added to both the survival and the creative inventory screen.
            if (event.getScreen() instanceof InventoryScreen
                    || event.getScreen() instanceof CreativeModeInventoryScreen) {
                event.addListener(InventoryPackTab.create(event.getScreen()));
            }
        }

        @SubscribeEvent
        public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
            // On logout all PackDynamics state is cleared, not just the local player's.
            PackDynamics.clear();
        }

        @SubscribeEvent
        public static void unload(EntityLeaveLevelEvent event) {
            // Only player entities have dynamics to unload; other entities leaving the level are
            // ignored.
            if (event.getEntity() instanceof AbstractClientPlayer player) {
                PackDynamics.unload(player);
            }
        }
    }
}
