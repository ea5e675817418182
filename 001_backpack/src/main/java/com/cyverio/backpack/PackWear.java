/*
 * Manages the back slot that players expose through BackSlot: wearing and removing backpacks,
 * dropping it on death and carrying it to the new player object. toggle handles the wear command;
 * equip and unequip move one stack between slot and inventory, then resync the inventory menu.
 */
package com.cyverio.backpack;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

public final class PackWear {
	private PackWear() {
	}

	public static ItemStack back(Player p) {
		return ((BackSlot) p).playersbackpack$getBack();
	}

	public static void back(Player p, ItemStack stack) {
		((BackSlot) p).playersbackpack$setBack(stack);
	}

	public static ItemStack worn(Player p) {
		var back = back(p);
		// The back slot wins; otherwise the chest item is returned, backpack or not.
		return back.is(PlayersBackpack.BACKPACK) ? back : p.getItemBySlot(EquipmentSlot.CHEST);
	}

	public static boolean equip(Player p, ItemStack stack) {
		// Refuses a non-backpack, an occupied back slot or a pack PackSession reports busy.
		if (!stack.is(PlayersBackpack.BACKPACK) || !back(p).isEmpty() || PackSession.busy(stack)) {
			return false;
		}
		back(p, stack.copyWithCount(1));
		stack.shrink(1);
		p.getInventory().setChanged();
		if (p instanceof ServerPlayer sp) {
			sp.inventoryMenu.sendAllDataToRemote();
		}
		return true;
	}

	public static boolean unequip(Player p) {
		var stack = back(p);
		// An empty inventory slot is required, so the stack has room before the back slot is
		// cleared.
		if (stack.isEmpty() || PackSession.busy(stack) || p.getInventory().getFreeSlot() < 0) {
			return false;
		}
		back(p, ItemStack.EMPTY);
		p.getInventory().add(stack);
		p.getInventory().setChanged();
		if (p instanceof ServerPlayer sp) {
			sp.inventoryMenu.sendAllDataToRemote();
		}
		return true;
	}

	public static void dropOnDeath(Player p) {
		// The ServerLevel cast means this runs server-side only; keepInventory or spectator mode
		// leaves the slot filled.
		if (!((ServerLevel) p.level()).getGameRules().get(GameRules.KEEP_INVENTORY) && !p.isSpectator()) {
			var stack = back(p);
			back(p, ItemStack.EMPTY);
			if (!stack.isEmpty()) {
				p.dropWithoutEvent(stack, false, Prediction.SERVER_ONLY);
			}
		}
	}

	public static void copy(ServerPlayer old, ServerPlayer next, boolean alive) {
		// Same conditions under which dropOnDeath leaves the slot filled, so the kept pack moves
		// to the new player.
		if (alive || old.isSpectator() || old.level().getGameRules().get(GameRules.KEEP_INVENTORY)) {
			back(next, back(old).copy());
			back(old, ItemStack.EMPTY);
		}
	}

	public static void register() {
	}

	public static void toggle(ServerPlayer p) {
		// Acts only with the plain inventory open, nothing on the cursor, and a living
		// non-spectator.
		if (p.containerMenu != p.inventoryMenu || !p.inventoryMenu.getCarried().isEmpty() || !p.isAlive()
				|| p.isSpectator()) {
			return;
		}
		if (!back(p).isEmpty()) {
			unequip(p);
			return;
		}
		var target = PackAccess.find(p);
		if (target != null) {
			equip(p, target.stack());
		}
	}
}
