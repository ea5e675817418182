// Stand-in for Minecraft 26.x's ResultSlot, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/** The crafting output: nothing can be placed; taking consumes one of each ingredient and leaves remainders. */
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override public boolean mayPlace(ItemStack stack) { return false; }

    /**
     * Remainders come from each ingredient's item here; Minecraft asks the matched recipe and runs
     * crafted-item callbacks.
     */
    @Override public void onTake(Player player, ItemStack stack) {
        for (int i = 0; i < craftSlots.getContainerSize(); i++) {
            ItemStack item = craftSlots.getItem(i);
            if (item.isEmpty()) continue;
            ItemStackTemplate remainder = item.getItem().getCraftingRemainder();
            craftSlots.removeItem(i, 1);
            if (remainder == null) continue;
            ItemStack rest = remainder.create();
            if (craftSlots.getItem(i).isEmpty()) craftSlots.setItem(i, rest);
            else if (!this.player.getInventory().add(rest)) this.player.drop(rest, false, Prediction.SERVER_ONLY);
        }
        setChanged();
    }
}
