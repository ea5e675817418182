/*
 * Mod entry point that registers the backpack block, its block entity and a chest-equippable item,
 * then the network payloads and the server handlers for opening the worn pack and using buckets on
 * its tanks. Tank levels are ints in the stack's custom data under two keys, clamped to
 * 0..TANK_CAPACITY on both read and write. interactTank finds the bucket the player is using,
 * moves one unit into or out of a tank, swaps that bucket for its counterpart and then calls
 * syncTanks to send both levels to the client.
 */
package com.cyverio.backpack;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayersBackpack implements ModInitializer {
    public static final String MOD_ID = "players-backpack";
    /**
     * Custom-data keys holding the water and lava levels on the backpack stack.
     */
    private static final String WATER_TANK_KEY = "players_backpack_water_tank";
    private static final String LAVA_TANK_KEY = "players_backpack_lava_tank";
    /**
     * Highest level per tank; getTankFill and setTankFill both clamp to this.
     */
    private static final int TANK_CAPACITY = 2;

    /**
     * Static fields initialize top to bottom, so the block is registered before the block entity
     * builder and the item that take it.
     */
    public static final Block BACKPACK_BLOCK = registerBlock("backpack", new BackpackBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BROWN)
            .strength(0.8F)
            .sound(SoundType.WOOL)
            .noOcclusion()
            .noLootTable()
            .setId(blockKey("backpack"))));

    public static final BlockEntityType<BackpackBlockEntity> BACKPACK_BLOCK_ENTITY = registerBlockEntity(
            "backpack",
            FabricBlockEntityTypeBuilder.create(BackpackBlockEntity::new, BACKPACK_BLOCK).build()
    );

    /**
     * A single-stack item that equips to the chest slot, which is where openBackpack and
     * interactTank look for it.
     */
    public static final Item BACKPACK = registerItem("backpack", new BackpackItem(BACKPACK_BLOCK, new Item.Properties()
            .stacksTo(1)
            .equippable(EquipmentSlot.CHEST)
            .setId(itemKey("backpack"))));

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Payload types are registered before the receivers below use them; TankSyncPayload only
        // goes to the client.
        PayloadTypeRegistry.serverboundPlay().register(OpenBackpackPayload.TYPE, OpenBackpackPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(InteractTankPayload.TYPE, InteractTankPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(TankSyncPayload.TYPE, TankSyncPayload.CODEC);

        // The open request carries no data the handler reads; only the sending player matters.
        ServerPlayNetworking.registerGlobalReceiver(OpenBackpackPayload.TYPE, (payload, context) -> openBackpack(context.player()));
        ServerPlayNetworking.registerGlobalReceiver(InteractTankPayload.TYPE, (payload, context) ->
                interactTank(context.player(), payload.tank(), payload.carried()));

        LOGGER.info("Player's Backpack is ready.");
    }

    /**
     * Opens the menu only when the chest slot holds the backpack, then sends current tank levels.
     */
    public static void openBackpack(Player player) {
        ItemStack chestStack = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chestStack.getItem() == BACKPACK) {
            player.openMenu(new BackpackMenuProvider(chestStack));
            syncTanks(player, chestStack);
        }
    }

    public static void interactTank(Player player, int tank, int carriedType) {
        // Prefers the stack of an open backpack menu and otherwise uses the chest slot; anything
        // that is not the backpack item ends the call.
        ItemStack backpackStack = player.containerMenu instanceof BackpackMenuAccess access
                ? access.playersBackpack$getBackpackStack()
                : player.getItemBySlot(EquipmentSlot.CHEST);
        if (backpackStack.getItem() != BACKPACK) {
            return;
        }
        // Unknown tank ids are ignored.
        if (tank != InteractTankPayload.WATER && tank != InteractTankPayload.LAVA) {
            return;
        }

        Item filledBucket = tank == InteractTankPayload.WATER ? Items.WATER_BUCKET : Items.LAVA_BUCKET;
        ItemStack carried = player.containerMenu.getCarried();
        ItemStack mainHand = player.getMainHandItem();
        // A bucket counts whether it is on the cursor or in the main hand.
        boolean hasFilledBucket = carried.is(filledBucket) || mainHand.is(filledBucket);
        boolean hasEmptyBucket = carried.is(Items.BUCKET) || mainHand.is(Items.BUCKET);
        // For players with infinite materials, the client-reported carriedType also counts as
        // holding the matching bucket.
        if (player.hasInfiniteMaterials()) {
            if (filledBucket == Items.WATER_BUCKET) {
                hasFilledBucket |= carriedType == InteractTankPayload.CARRIED_WATER_BUCKET;
            } else {
                hasFilledBucket |= carriedType == InteractTankPayload.CARRIED_LAVA_BUCKET;
            }
            hasEmptyBucket |= carriedType == InteractTankPayload.CARRIED_BUCKET;
        }

        // A filled bucket is checked before an empty one, so holding both pours in. Example: water
        // level 1 becomes 2, and at 2 the call returns with nothing changed.
        if (hasFilledBucket) {
            int fill = getTankFill(backpackStack, tank);
            if (fill >= TANK_CAPACITY) {
                return;
            }
            setTankFill(backpackStack, tank, fill + 1);
            replaceUsedBucket(player, carried, mainHand, filledBucket, new ItemStack(Items.BUCKET));
            player.playSound(SoundEvents.BUCKET_EMPTY, 0.7F, tank == InteractTankPayload.WATER ? 1.15F : 0.75F);
        } else if (hasEmptyBucket) {
            int fill = getTankFill(backpackStack, tank);
            if (fill <= 0) {
                return;
            }
            setTankFill(backpackStack, tank, fill - 1);
            replaceUsedBucket(player, carried, mainHand, Items.BUCKET, new ItemStack(filledBucket));
            player.playSound(SoundEvents.BUCKET_FILL, 0.7F, tank == InteractTankPayload.WATER ? 1.15F : 0.75F);
        } else {
            return;
        }

        player.getInventory().setChanged();
        // A ChestMenu is broadcast here; other menus are not.
        if (player.containerMenu instanceof ChestMenu) {
            player.containerMenu.broadcastChanges();
        }
        syncTanks(player, backpackStack);
    }

    public static void syncTanks(Player player, ItemStack backpackStack) {
        // Sends only to a server player whose client accepts TankSyncPayload.
        if (player instanceof ServerPlayer serverPlayer
                && ServerPlayNetworking.canSend(serverPlayer, TankSyncPayload.TYPE)) {
            ServerPlayNetworking.send(serverPlayer, new TankSyncPayload(
                    getTankFill(backpackStack, InteractTankPayload.WATER),
                    getTankFill(backpackStack, InteractTankPayload.LAVA)
            ));
        }
    }

    public static int getTankFill(ItemStack stack, int tank) {
        if (stack.getItem() != BACKPACK) {
            return 0;
        }
        String key = tank == InteractTankPayload.WATER ? WATER_TANK_KEY : LAVA_TANK_KEY;
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A missing key reads as 0, and stored values are clamped: 5 reads as 2, -3 reads as 0. A
        // stack that is not the backpack always reads 0.
        return Math.max(0, Math.min(TANK_CAPACITY, data.copyTag().getIntOr(key, 0)));
    }

    public static void setTankFill(ItemStack stack, int tank, int fill) {
        String key = tank == InteractTankPayload.WATER ? WATER_TANK_KEY : LAVA_TANK_KEY;
        int clamped = Math.max(0, Math.min(TANK_CAPACITY, fill));
        // The level is clamped before writing, so fill + 1 at capacity stays at 2.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(key, clamped));
    }

    /**
     * Only raises a tank: a legacy water level of 1 against a stored 2 leaves 2, while a legacy 2
     * against a stored 0 writes 2.
     */
    public static void migrateLegacyTankSlots(ItemStack backpackStack, int waterFill, int lavaFill) {
        if (waterFill > getTankFill(backpackStack, InteractTankPayload.WATER)) {
            setTankFill(backpackStack, InteractTankPayload.WATER, waterFill);
        }
        if (lavaFill > getTankFill(backpackStack, InteractTankPayload.LAVA)) {
            setTankFill(backpackStack, InteractTankPayload.LAVA, lavaFill);
        }
    }

    /**
     * The cursor is used when it holds the used bucket, otherwise the main hand. A stack above one
     * shrinks and the replacement goes to the inventory, and a single bucket is swapped in place.
     * When neither holds the used bucket, as with a creative carriedType, the replacement goes
     * onto an empty cursor or else into the inventory.
     */
    private static void replaceUsedBucket(Player player, ItemStack carried, ItemStack mainHand, Item usedBucket, ItemStack replacement) {
        ItemStack used = carried.is(usedBucket) ? carried : mainHand;
        if (used.is(usedBucket) && used.getCount() > 1) {
            used.shrink(1);
            player.getInventory().placeItemBackInInventory(replacement);
        } else if (carried.is(usedBucket)) {
            player.containerMenu.setCarried(replacement);
        } else if (mainHand.is(usedBucket)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, replacement);
        } else if (carried.isEmpty()) {
            player.containerMenu.setCarried(replacement);
        } else {
            player.getInventory().placeItemBackInInventory(replacement);
        }
    }

    /**
     * Builds an id in this mod's namespace; the key and register helpers below all use it.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static ResourceKey<Item> itemKey(String path) {
        return ResourceKey.create(BuiltInRegistries.ITEM.key(), id(path));
    }

    private static ResourceKey<Block> blockKey(String path) {
        return ResourceKey.create(BuiltInRegistries.BLOCK.key(), id(path));
    }

    private static Block registerBlock(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, id(path), block);
    }

    private static BlockEntityType<BackpackBlockEntity> registerBlockEntity(String path, BlockEntityType<BackpackBlockEntity> type) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id(path), type);
    }

    private static Item registerItem(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, id(path), item);
    }
}
