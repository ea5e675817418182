/*
 * Lets a player who wears a backpack swap the main-hand item with the next filled tool socket of
 * that pack. A NextTool counter stored in the pack's tag rotates the swap through the sockets from
 * one call to the next.
 */
package com.cyverio.backpack;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class PackTools {
	private PackTools() {
	}

	public static void cycle(ServerPlayer player) {
		// Does nothing while any container other than the player's own inventory is open.
		if (player.containerMenu != player.inventoryMenu) {
			return;
		}
		ItemStack pack = PackWear.worn(player);
		var held = player.getMainHandItem();
		// The held item must be empty or a tool, so on this path a socket only ever receives a
		// tool or becomes empty.
		if (!pack.is(PlayersBackpack.BACKPACK) || PackSession.busy(pack)
				|| !held.isEmpty() && !PackInventory.isTool(held)) {
			return;
		}
		var inv = new PackInventory(pack, () -> player.getInventory().setChanged());
		// floorMod keeps a stored value in 0 to SOCKETS-1 even if it is negative or too large; for
		// example -1 becomes SOCKETS-1.
		int next = Math.floorMod(PackData.tag(pack).getIntOr("NextTool", 0), PackRules.SOCKETS);
		// Swap the held item with the next non-empty tool socket (slots 57-59), round-robin.
		for (int i = 0; i < PackRules.SOCKETS; i++) {
			int index = (next + i) % PackRules.SOCKETS;
			var candidate = inv.getItem(57 + index);
			if (candidate.isEmpty()) {
				continue;
			}
			player.setItemInHand(InteractionHand.MAIN_HAND, candidate);
			inv.setItem(57 + index, held);
			// The next call starts after the socket just used. If every socket is empty, the loop
			// ends without changing anything.
			PackData.edit(pack, t -> t.putInt("NextTool", (index + 1) % PackRules.SOCKETS));
			inv.save();
			player.inventoryMenu.broadcastChanges();
			return;
		}
	}
}
