/*
 * Builds a six-entry display loadout of single items, one per category. category maps a stack to
 * an index, select keeps the first hit per index from the sockets, the storage and then the
 * inventory, and same tells whether two loadouts differ.
 */
package com.cyverio.backpack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;

public final class PackLoadout {
	/**
	 * Category numbers are also indices in a loadout list; SIZE is its length, and -1 from
	 * category means no slot.
	 */
	public static final int TOOL = 0, WEAPON = 1, RANGED = 2, FOOD = 3, FLASK = 4, UTILITY = 5, SIZE = 6;
	public static final TagKey<Item> SPEARS = TagKey.create(Registries.ITEM, PlayersBackpack.id("display_spears"));

	private PackLoadout() {
	}

	/**
	 * Wrapped in an ArrayList because the nCopies view is fixed-size, and callers set entries in
	 * place.
	 */
	public static List<ItemStack> empty() {
		return new ArrayList<>(Collections.nCopies(SIZE, ItemStack.EMPTY));
	}

	public static int category(ItemStack stack) {
		Item item = stack.getItem();
		// Branch order settles overlaps: weapon is tested before tool, so a sword carrying tool
		// data is WEAPON, and FLASK comes before FOOD, so a bottle matched there never reaches
		// FOOD.
		if (stack.isEmpty()) {
			return -1;
		} else if (item instanceof MaceItem || item instanceof TridentItem || stack.is(ItemTags.SWORDS)
				|| stack.is(SPEARS)) {
			return WEAPON;
		} else if (item instanceof BowItem || item instanceof CrossbowItem) {
			return RANGED;
		} else if (stack.get(DataComponents.TOOL) != null || item instanceof ShearsItem || item instanceof FishingRodItem) {
			return TOOL;
		} else if (item instanceof PotionItem || stack.is(Items.HONEY_BOTTLE) || stack.is(Items.GLASS_BOTTLE)) {
			return FLASK;
		} else if (stack.get(DataComponents.FOOD) != null) {
			return FOOD;
		} else if (item instanceof ShieldItem || stack.is(Items.LANTERN) || stack.is(Items.SOUL_LANTERN)
				|| stack.is(Items.TORCH) || stack.is(Items.SOUL_TORCH) || stack.is(Items.SPYGLASS)
				|| item instanceof CompassItem || item instanceof MapItem || stack.is(Items.CLOCK)
				|| stack.is(Items.BOOK)) {
			return UTILITY;
		}
		return -1;
	}

	public static List<ItemStack> select(Player player, ItemStack pack) {
		var result = empty();
		if (!pack.is(PlayersBackpack.BACKPACK)) {
			return result;
		}
		NonNullList<ItemStack> contents = PackData.load(pack);
		var candidates = new ArrayList<ItemStack>();
		// Tool sockets first, then storage, then the player's inventory; the first match per category wins.
		for (int i = 57; i < 60; i++) {
			candidates.add(contents.get(i));
		}
		for (int i = 0; i < PackRules.slots(PackData.tier(pack)); i++) {
			candidates.add(contents.get(i));
		}
		for (int i = 0; i < 36; i++) {
			var item = player.getInventory().getItem(i);
			// Identity test: only the exact stacks held in hand are skipped, so an equal sword
			// elsewhere still counts.
			if (item != player.getMainHandItem() && item != player.getOffhandItem()) {
				candidates.add(item);
			}
		}
		for (var candidate : candidates) {
			int slot = category(candidate);
			if (slot >= 0 && result.get(slot).isEmpty()) {
				// The count-one copy is stored, and later candidates for a filled index are
				// ignored.
				result.set(slot, candidate.copyWithCount(1));
			}
		}
		return result;
	}

	/**
	 * Order-sensitive: lists of different length differ, and each index must pass
	 * ItemStack.matches.
	 */
	public static boolean same(List<ItemStack> a, List<ItemStack> b) {
		if (a.size() != b.size()) {
			return false;
		}
		for (int i = 0; i < a.size(); i++) {
			if (!ItemStack.matches(a.get(i), b.get(i))) {
				return false;
			}
		}
		return true;
	}
}
