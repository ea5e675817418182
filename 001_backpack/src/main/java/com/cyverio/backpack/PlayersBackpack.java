/*
 * Entry point of the mod. Its constructor subscribes handlers on the mod bus and the game bus, and
 * its register handler creates the blocks, items, block entity type and menu type. Each created
 * object is stored in a public static field that the rest of the code reads. Listeners tie
 * sessions, cooking, automation and appearance sync to server ticks, player tracking, login,
 * logout, respawn and server stop.
 */
package com.cyverio.backpack;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(PlayersBackpack.LOADER_ID)
public final class PlayersBackpack {
	public static final String LOADER_ID = "players_backpack", MOD_ID = "players-backpack";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final Identifier OPEN = id("open_pack"), CYCLE = id("cycle_tools"), WEAR = id("wear_pack");
	/**
	 * These fields stay null until the matching registry supplier in register runs, so nothing may
	 * read them before registration.
	 */
	public static BackpackBlock BLOCK;
	public static BackpackItem BACKPACK;
	public static SleepingBagBlock SLEEP_BLOCK;
	public static BlockItem SLEEPING_BAG;
	/**
	 * Module items are plain items stacking to one. isModule treats exactly these three as
	 * modules.
	 */
	public static Item GATHER, PULL, MEAL;
	public static BlockEntityType<BackpackBlockEntity> BLOCK_ENTITY;
	public static MenuType<BackpackMenu> MENU;
	public static PackConfig CONFIG;

	private static Item.Properties itemProperties(String name) {
		return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)));
	}

	private static Item module(String name) {
		return new Item(itemProperties(name).stacksTo(1));
	}

	public static boolean isModule(ItemStack stack) {
		return stack.is(GATHER) || stack.is(PULL) || stack.is(MEAL);
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	public PlayersBackpack(IEventBus modbus) {
		modbus.addListener(this::register);
		modbus.addListener((BuildCreativeModeTabContentsEvent e) -> {
			if (e.getTabKey().equals(CreativeModeTabs.TOOLS_AND_UTILITIES)) {
				e.accept(BACKPACK);
				e.accept(SLEEPING_BAG);
				e.accept(GATHER);
				e.accept(PULL);
				e.accept(MEAL);
			}
		});
		// The config is loaded once, here, during mod construction, before any registration or
		// tick handler runs.
		CONFIG = PackConfig.load();
		modbus.addListener(PackNetwork::register);
		// Runs after every server tick in a fixed order: appearance sync, then cooking, then
		// automation.
		NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post e) -> {
			PackAppearanceSync.tick(e.getServer());
			PackCooking.tick(e.getServer());
			PackAutomation.tick(e.getServer());
		});
		// When one player starts tracking another, the watcher is sent the tracked player's
		// backpack appearance.
		NeoForge.EVENT_BUS.addListener((PlayerEvent.StartTracking e) -> {
			if (e.getEntity() instanceof ServerPlayer observer && e.getTarget() instanceof ServerPlayer subject) {
				PackAppearanceSync.send(observer, subject);
			}
		});
		NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent e) -> {
			if (e.getEntity() instanceof ServerPlayer player) {
				// A player who logs in is sent their own appearance as both observer and subject.
				PackAppearanceSync.send(player, player);
			}
		});
		NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent e) ->
				PackAppearanceSync.remove(e.getEntity().getUUID()));
		NeoForge.EVENT_BUS.addListener((PlayerEvent.Clone e) -> {
			if (e.getOriginal() instanceof ServerPlayer old && e.getEntity() instanceof ServerPlayer next) {
				// The flag passed to copy is true only when the clone does not come from a death.
				PackWear.copy(old, next, !e.isWasDeath());
			}
		});
		// Clears the static tables of sessions, cooking and appearance, so that none of their
		// entries lasts beyond the server that made them.
		NeoForge.EVENT_BUS.addListener((ServerStoppedEvent e) -> {
			PackSession.clear();
			PackCooking.clear();
			PackAppearanceSync.clear();
		});
		LOGGER.info("Player's Backpack 2.0.0 for NeoForge 26.3 initialized");
	}

	private void register(RegisterEvent e) {
		PackData.register(e);
		// The backpack block must exist before the backpack item's supplier runs, because that
		// item is built around BLOCK.
		e.register(Registries.BLOCK, id("backpack"), () -> BLOCK = new BackpackBlock(BlockBehaviour.Properties.of()
				.setId(ResourceKey.create(Registries.BLOCK, id("backpack"))).mapColor(MapColor.COLOR_BROWN)
				.strength(0.8F).sound(SoundType.WOOL).noOcclusion()));
		e.register(Registries.BLOCK, id("sleeping_bag"), () -> SLEEP_BLOCK = new SleepingBagBlock(BlockBehaviour.Properties.of()
				.setId(ResourceKey.create(Registries.BLOCK, id("sleeping_bag"))).mapColor(MapColor.COLOR_GREEN)
				.strength(0.2F).sound(SoundType.WOOL).noOcclusion()));
		// The Equippable component lets the backpack be worn in the chest slot. stacksTo(1) keeps
		// each pack a single stack.
		e.register(Registries.ITEM, id("backpack"), () -> BACKPACK = new BackpackItem(BLOCK, itemProperties("backpack")
				.component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST).build()).stacksTo(1)));
		e.register(Registries.ITEM, id("sleeping_bag"), () -> SLEEPING_BAG = new BlockItem(SLEEP_BLOCK,
				itemProperties("sleeping_bag").stacksTo(1)));
		e.register(Registries.ITEM, id("gather_thread"), () -> GATHER = module("gather_thread"));
		e.register(Registries.ITEM, id("trail_pull"), () -> PULL = module("trail_pull"));
		e.register(Registries.ITEM, id("provision_knot"), () -> MEAL = module("provision_knot"));
		// The block entity type is valid only for the backpack block.
		e.register(Registries.BLOCK_ENTITY_TYPE, id("backpack"),
				() -> BLOCK_ENTITY = new BlockEntityType<>(BackpackBlockEntity::new, Set.of(BLOCK)));
		// The client-side menu factory decodes the ItemStack that PackSession.open writes into the
		// extra data with the same codec.
		e.register(Registries.MENU, id("backpack"), () -> MENU = IMenuTypeExtension.create(
				(id, inv, buf) -> new BackpackMenu(id, inv, ItemStack.STREAM_CODEC.decode(buf))));
	}
}
