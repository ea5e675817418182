/*
 * Finds the backpack a player carries, taking the worn one (slot -1) before the first inventory
 * slot that holds one. It opens that backpack via PackSession with a callback that marks the
 * inventory changed and a check that the same stack object (==) still sits there, so moving or
 * replacing it fails the check.
 */
package com.cyverio.backpack;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PackAccess {
	private PackAccess() {
	}

	public record Target(ItemStack stack, int slot) {
	}

	public static Target find(Player player) {
		if (PackWear.back(player).is(PlayersBackpack.BACKPACK)) {
			return new Target(PackWear.back(player), -1);
		}
		var inventory = player.getInventory();
		for (int i = 0; i < inventory.getContainerSize(); i++) {
			if (inventory.getItem(i).is(PlayersBackpack.BACKPACK)) {
				return new Target(inventory.getItem(i), i);
			}
		}
		return null;
	}

	public static void open(ServerPlayer player) {
		var target = find(player);
		if (target != null) {
			PackSession.open(player, target.stack(), () -> player.getInventory().setChanged(),
					() -> (target.slot() == -1 ? PackWear.back(player)
							: player.getInventory().getItem(target.slot())) == target.stack());
		}
	}
}
