/*
 * Clamps tiers to 0..3 and derives slots (27 plus 9 per tier) and tank capacity (2 plus 2 per
 * tier).
 */
package com.cyverio.backpack;

public final class PackRules {
	public static final int STORAGE = 54, SOCKETS = 3;

	private PackRules() {
	}

	public static int tier(int value) {
		return Math.max(0, Math.min(3, value));
	}

	public static int slots(int tier) {
		return 27 + tier(tier) * 9;
	}

	public static int tankCapacity(int tier) {
		return 2 + tier(tier) * 2;
	}

	public static int boundedFill(int tier, int amount) {
		return Math.max(0, Math.min(tankCapacity(tier), amount));
	}

	public static boolean canInsert(int slot, int tier, boolean nested) {
		return slot >= 0 && slot < slots(tier) && !nested;
	}

	/**
	 * Only a delta of 1 or -1 applies: at tier 1 (capacity 4), fill 4 plus 1 stays 4; other deltas
	 * return the clamped fill.
	 */
	public static int tankAfter(int tier, int fill, int delta) {
		return delta == -1 || delta == 1 ? boundedFill(tier, boundedFill(tier, fill) + delta) : boundedFill(tier, fill);
	}
}
