// Stand-in for Minecraft 26.x's AbstractContainerMenu, not the real class.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final List<DataSlot> dataSlots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    /** The server player this menu is open for (ServerPlayer sets it); null on the client. */
    public ServerPlayer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected DataSlot addDataSlot(DataSlot slot) { dataSlots.add(slot); return slot; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public boolean clickMenuButton(Player player, int id) { return false; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public void slotsChanged(Container container) { broadcastChanges(); }
    public void sendAllDataToRemote() { broadcastChanges(); }

    /** Copies slots, carried stack and data slots to the client menu of the same id. */
    public void broadcastChanges() { if (synchronizer != null && synchronizer.connection != null) synchronizer.connection.broadcast(this); }

    public void removed(Player player) {
        if (player instanceof ServerPlayer && !carried.isEmpty()) giveBack(player, carried);
        carried = ItemStack.EMPTY;
    }

    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) giveBack(player, container.removeItemNoUpdate(i));
    }

    private static void giveBack(Player player, ItemStack stack) {
        // Chosen by isAlive here; Minecraft drops only for a removed or disconnected player and
        // otherwise puts the stack back, dead or not.
        if (player.isAlive()) player.getInventory().placeItemBackInInventory(stack);
        else player.drop(stack, false, Prediction.SERVER_ONLY);
    }

    /** Vanilla PICKUP (button 0 left, 1 right; slot -999 drops the carried stack) and QUICK_MOVE; inactive slots ignore clicks. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Only PICKUP and QUICK_MOVE act here; Minecraft also handles swap, clone, throw, drag and
        // pick-all clicks.
        if (type == ClickType.PICKUP && slotId == -999) {
            if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true, Prediction.SERVER_ONLY);
            if (button == 0) carried = ItemStack.EMPTY;
        } else if (slotId >= 0 && slotId < slots.size() && slots.get(slotId).isActive()) {
            Slot slot = slots.get(slotId);
            ItemStack in = slot.getItem();
            if (type == ClickType.QUICK_MOVE) {
                if (!slot.mayPickup(player)) return;
                for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); ) moved = quickMoveStack(player, slotId);
            } else if (type == ClickType.PICKUP) {
                if (in.isEmpty()) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                else if (slot.mayPickup(player)) {
                    if (carried.isEmpty()) slot.tryRemove(button == 0 ? in.getCount() : (in.getCount() + 1) / 2, Integer.MAX_VALUE, player).ifPresent(s -> { carried = s; slot.onTake(player, s); });
                    else if (slot.mayPlace(carried)) {
                        if (ItemStack.isSameItemSameComponents(in, carried)) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                        else if (carried.getCount() <= slot.getMaxStackSize(carried)) { slot.setByPlayer(carried); carried = in; }
                    } else if (ItemStack.isSameItemSameComponents(in, carried))
                        slot.tryRemove(in.getCount(), carried.getMaxStackSize() - carried.getCount(), player).ifPresent(s -> { carried.grow(s.getCount()); slot.onTake(player, s); });
                }
                slot.setChanged();
            }
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
    }

    /** Vanilla: merge into matching stacks first, then the first empty slot that accepts it (Slot.mayPlace, max stack size). */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int step = reverse ? -1 : 1, first = reverse ? end - 1 : start;
        for (int i = first; stack.isStackable() && !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            ItemStack dest = slot.getItem();
            int max = slot.getMaxStackSize(dest);
            if (dest.isEmpty() || !ItemStack.isSameItemSameComponents(stack, dest) || dest.getCount() >= max) continue;
            int move = Math.min(stack.getCount(), max - dest.getCount());
            stack.shrink(move);
            dest.grow(move);
            slot.setChanged();
            moved = true;
        }
        for (int i = first; !stack.isEmpty() && i >= start && i < end; i += step) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                slot.setChanged();
                return true;
            }
        }
        return moved;
    }
}
