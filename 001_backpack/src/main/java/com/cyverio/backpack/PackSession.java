/*
 * Keeps one server-wide table from each backpack's identity, as PackData.id gives it, to the
 * BackpackMenu now showing that pack. While a pack has an entry, no second menu can open it. open
 * turns away a pack that is already listed and otherwise opens a menu, which is listed only once
 * the menu is built. release and clear remove entries.
 */
package com.cyverio.backpack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public final class PackSession {
	/**
	 * Static and shared by every player. The server-stopped listener in PlayersBackpack empties it
	 * through clear.
	 */
	private static final Map<UUID, BackpackMenu> OPEN = new HashMap<>();

	public static BackpackMenu menu(ItemStack pack) {
		return OPEN.get(PackData.id(pack));
	}

	public static boolean busy(ItemStack pack) {
		return OPEN.containsKey(PackData.id(pack));
	}

	public static PackInventory active(ItemStack pack) {
		var menu = OPEN.get(PackData.id(pack));
		// Gives the inventory the open menu edits, or null when no menu holds this pack.
		return menu == null ? null : menu.storage;
	}

	public static void clear() {
		OPEN.clear();
	}

	public static void release(BackpackMenu menu) {
		// The two-argument remove deletes the entry only while it still maps to this exact menu,
		// so releasing a stale menu leaves a newer session for the same pack in place.
		OPEN.remove(menu.identity, menu);
	}

	public static void open(ServerPlayer player, ItemStack stack, Runnable dirty, BooleanSupplier valid) {
		open(player, new PackInventory(stack, dirty), valid);
	}

	public static void open(ServerPlayer player, PackInventory live, BooleanSupplier valid) {
		var stack = live.pack;
		UUID id = PackData.id(stack);
		// A pack already being viewed is refused with an overlay message instead of opening a
		// second menu on the same contents.
		if (OPEN.containsKey(id)) {
			player.sendOverlayMessage(Component.translatable("message.players-backpack.busy"));
			return;
		}
		player.openMenu(new MenuProvider() {
			public Component getDisplayName() {
				return stack.getHoverName();
			}

			public ItemStack getScreenOpeningData(ServerPlayer p) {
				// Returns a copy, so the screen-opening data cannot change the live stack.
				return stack.copy();
			}

			public AbstractContainerMenu createMenu(int containerId, Inventory inv, Player p) {
				var menu = new BackpackMenu(containerId, inv, live, valid);
				// The session is recorded here, when the menu is actually built, not when open is
				// called.
				OPEN.put(id, menu);
				return menu;
			}
		}, buf -> ItemStack.STREAM_CODEC.encode(buf, stack));
	}
}
