/*
 * Menu for an opened pack, with 60 pack slots, 36 player slots, a 3x3 crafting grid and its
 * result, and three furnace slots. The camp flag switches the right-hand area between crafting and
 * the furnace. Pack contents live in PackInventory, tier and tank levels live in the pack stack
 * through PackData, and smelting state lives in a PackFurnace built from the same stack. Eight
 * data slots carry these values to the client, and values the client receives are written back
 * into the stack and furnace. Buttons reach clickMenuButton, and closing saves storage and furnace
 * and hands the grid back.
 */
package com.cyverio.backpack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

/** Pack screen menu: slots 0-59 pack, 60-95 player, 96-105 crafting grid and result, 106-108 furnace. */
public class BackpackMenu extends AbstractContainerMenu implements BackpackMenuAccess {
    /**
     * Index boundaries used by quickMoveStack: player slots start at 60, the grid fills 96-104 and
     * the crafting result sits at 105.
     */
    public static final int PLAYER = 60, GRID = 96, RESULT = 105;
    public final PackInventory storage;
    public final UUID identity;
    public final PackFurnace furnace;
    /**
     * Backs stillValid; the stack-only constructor passes one that always returns true.
     */
    private final BooleanSupplier stillValid;
    private final Player owner;
    private final TransientCraftingContainer grid = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer result = new ResultContainer();
    /**
     * False shows the crafting grid and result, true shows the furnace slots; synced as data slot
     * 0 and flipped by button 12.
     */
    private boolean camp;

    /**
     * Wraps the given stack in a PackInventory with a no-op change callback.
     */
    public BackpackMenu(int containerId, Inventory inventory, ItemStack backpackStack) {
        this(containerId, inventory, new PackInventory(backpackStack, () -> {}), () -> true);
    }

    public BackpackMenu(int containerId, Inventory inventory, PackInventory storage, BooleanSupplier stillValid) {
        super(PlayersBackpack.MENU, containerId);
        this.storage = storage;
        this.identity = PackData.id(storage.pack);
        this.furnace = new PackFurnace(storage.pack);
        this.stillValid = stillValid;
        this.owner = inventory.player;
        // Pack slots: 0-53 form a 9-wide grid, 54-56 are the module row and 57-59 are the tool
        // sockets that quickMoveStack and swap use.
        for (int i = 0; i < 60; i++) {
            int slot = i;
            // Example: slot 20 is column 2, row 2, so x = 8 + 36 = 44 and y = 18 + 36 = 54; slot
            // 58 sits at x = 130, y = 138. Grid slots at or above PackRules.slots(tier()) are
            // hidden and refuse items; the six bottom-row slots stay active.
            slot(storage, i, i < 54 ? 8 + i % 9 * 18 : i < 57 ? 8 + (i - 54) * 18 : 112 + (i - 57) * 18,
                    i < 54 ? 18 + i / 9 * 18 : 138, () -> slot >= 54 || slot < PackRules.slots(tier()),
                    stack -> storage.canPlaceItem(slot, stack));
        }
        // Menu indices 60-86 map to inventory 9-35 and 87-95 map to hotbar 0-8; for example, i =
        // 30 is hotbar slot 3 at x = 62, y = 216.
        for (int i = 0; i < 36; i++) addSlot(new Slot(inventory, i < 27 ? i + 9 : i - 27, 8 + i % 9 * 18, i < 27 ? 158 + i / 9 * 18 : 216));
        // The grid accepts any item but only while the crafting page is shown.
        for (int i = 0; i < 9; i++) slot(grid, i, 184 + i % 3 * 18, 108 + i / 3 * 18, () -> !camp, stack -> true);
        addSlot(new ResultSlot(owner, grid, result, 0, 270, 126) {
            @Override public boolean isActive() { return !camp; }
        });
        // Furnace slot 0 takes only stacks that PackFurnace.input accepts for this level.
        slot(furnace, 0, 184, 110, () -> camp, stack -> PackFurnace.input(owner.level(), stack));
        // Fuel check: a ServerLevel asks the furnace for a positive burn value, and any other
        // level only checks for the cooking-fuel component.
        slot(furnace, 1, 184, 146, () -> camp, stack -> owner.level() instanceof ServerLevel level
                ? furnace.fuel(stack, level) > 0 : stack.has(DataComponents.COOKING_FUEL));
        // Output slot: nothing can be placed, and taking from it lets the furnace award a server
        // player before the normal take handling.
        addSlot(new Slot(furnace, 2, 262, 135) {
            @Override public boolean isActive() { return camp; }
            @Override public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player player, ItemStack stack) {
                if (player instanceof ServerPlayer serverPlayer) furnace.award(serverPlayer);
                super.onTake(player, stack);
            }
        });
        // Data slots: camp page, tier, water, lava, then the furnace's burn, duration, progress, total.
        for (int i = 0; i < 8; i++) {
            // Copied per loop pass so each anonymous DataSlot keeps its own key.
            int key = i;
            addDataSlot(new DataSlot() {
                @Override public int get() { return data(key); }
                @Override public void set(int value) { data(key, value); }
            });
        }
    }

    /**
     * Adds a slot whose visibility and placement follow the given supplier, so a hidden slot also
     * refuses items moved in by shift-click.
     */
    private void slot(Container container, int index, int x, int y, BooleanSupplier active, Predicate<ItemStack> place) {
        addSlot(new Slot(container, index, x, y) {
            @Override public boolean isActive() { return active.getAsBoolean(); }
            @Override public boolean mayPlace(ItemStack stack) { return active.getAsBoolean() && place.test(stack); }
        });
    }

    /**
     * Value for a data slot key; key 7 and any higher key fall through to the furnace total.
     */
    private int data(int key) {
        return switch (key) {
            case 0 -> camp ? 1 : 0;
            case 1 -> tier();
            case 2, 3 -> fluid(key - 2);
            case 4 -> furnace.burn;
            case 5 -> furnace.duration;
            case 6 -> furnace.progress;
            default -> furnace.total;
        };
    }

    /**
     * Writes a synced value back; tier and tanks go into the pack stack itself, not into fields of
     * this menu.
     */
    private void data(int key, int value) {
        switch (key) {
            case 0 -> camp = value != 0;
            case 1 -> PackData.tier(storage.pack, value);
            case 2, 3 -> PackData.fluid(storage.pack, key - 2, value);
            case 4 -> furnace.burn = value;
            case 5 -> furnace.duration = value;
            case 6 -> furnace.progress = value;
            default -> furnace.total = value;
        }
    }

    public boolean camp() { return camp; }
    public int tier() { return PackData.tier(storage.pack); }
    public int fluid(int tank) { return PackData.fluid(storage.pack, tank); }

    @Override
    public void slotsChanged(Container container) {
        // Only the server computes the recipe result; when no recipe matches, the result is
        // ItemStack.EMPTY, and broadcastChanges pushes it to the client.
        if (container == grid && owner.level() instanceof ServerLevel level) {
            var input = grid.asCraftInput();
            result.setItem(0, level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
                    .map(recipe -> recipe.value().assemble(input)).orElse(ItemStack.EMPTY));
            broadcastChanges();
        }
    }

    @Override public boolean stillValid(Player player) { return stillValid.getAsBoolean(); }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Server only: the session is released and both stores are saved before the grid is
        // emptied. The grid is not part of storage, so its up to nine stacks go back to the
        // player's inventory.
        if (!player.level().isClientSide()) {
            PackSession.release(this);
            storage.save();
            furnace.save();
            for (int i = 0; i < 9; i++) {
                ItemStack stack = grid.removeItemNoUpdate(i);
                if (!stack.isEmpty()) player.getInventory().placeItemBackInInventory(stack);
            }
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click handler; returns the original stack when something moved and EMPTY
        // otherwise.
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem(), copy = stack.copy();
        // Pack, grid, result and furnace slots all move into player slots 60-95, filling from the
        // end. Player stacks try the module row when they are modules, then the tool sockets when
        // they are tools, then the unlocked pack slots 0 to PackRules.slots(tier()).
        if (index < PLAYER || index >= GRID) {
            if (!moveItemStackTo(stack, PLAYER, GRID, true)) return ItemStack.EMPTY;
        } else if (!(PlayersBackpack.isModule(stack) && moveItemStackTo(stack, 54, 57, false))
                && !(PackInventory.isTool(stack) && moveItemStackTo(stack, 57, 60, false))
                && !moveItemStackTo(stack, 0, PackRules.slots(tier()), false)) {
            return ItemStack.EMPTY;
        }
        // An emptied source slot is cleared through setByPlayer; a partly moved one is only marked
        // changed.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // An unchanged count means nothing moved, so no take side effects run.
        if (stack.getCount() == copy.getCount()) return ItemStack.EMPTY;
        // Lets the result slot consume ingredients and the furnace output slot award its bonus.
        slot.onTake(player, stack);
        // A crafted remainder that did not fit would be replaced by the next result.
        if (index == RESULT && !stack.isEmpty()) player.getInventory().placeItemBackInInventory(stack);
        return copy;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button ids: 0 sort, 1 stash, 2 refill hotbar, 3 expand, 4-5 water or lava tank, 6 pause,
        // 7-9 tool sockets, 10 wear, 11 sleeping roll, 12 page switch.
        boolean done = switch (id) {
            case 0 -> order();
            case 1 -> stash(player);
            case 2 -> belt(player);
            // Expansion stops at tier 3; at that tier the button does nothing and returns false.
            case 3 -> tier() < 3 && expand();
            case 4, 5 -> tank(player, id - 4);
            case 6 -> pause();
            // Ids 7, 8 and 9 become sockets 57, 58 and 59.
            case 7, 8, 9 -> swap(player, 50 + id);
            case 10 -> wear(player);
            // Closes the menu only when the roll was deployed.
            case 11 -> player instanceof ServerPlayer serverPlayer && SleepingRoll.deploy(serverPlayer, storage) && close(player);
            case 12 -> {
                camp = !camp;
                yield true;
            }
            default -> super.clickMenuButton(player, id);
        };
        // Ids 10 and 11 may close the menu, so they skip the storage update and broadcast.
        if (done && id != 10 && id != 11) {
            storage.setChanged();
            playersBackpack$syncTanks(player);
        }
        return done;
    }

    private boolean close(Player player) {
        player.closeContainer();
        return true;
    }

    /**
     * Merges and sorts the unlocked pack slots. Each removed stack first tops up earlier matching
     * stacks, then the rest is kept, so two stacks of 40 and 30 of an item with max size 64 become
     * 64 and 6.
     */
    private boolean order() {
        int cap = PackRules.slots(tier());
        List<ItemStack> sorted = new ArrayList<>();
        for (int i = 0; i < cap; i++) {
            ItemStack stack = storage.removeItemNoUpdate(i);
            for (ItemStack kept : sorted) {
                if (ItemStack.isSameItemSameComponents(kept, stack)) {
                    int n = Math.min(stack.getCount(), kept.getMaxStackSize() - kept.getCount());
                    kept.grow(n);
                    stack.shrink(n);
                }
            }
            if (!stack.isEmpty()) sorted.add(stack);
        }
        // Sorts by registry id text; List.sort is stable, so stacks with the same id keep their
        // order.
        sorted.sort(Comparator.comparing((ItemStack stack) -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
        // Sorted stacks refill slots from 0, and the remaining unlocked slots are cleared.
        for (int i = 0; i < cap; i++) storage.setItem(i, i < sorted.size() ? sorted.get(i) : ItemStack.EMPTY);
        return true;
    }

    /**
     * Moves main-inventory slots 9-35 into the pack, leaving the hotbar alone. Insert returns the
     * remainder, and a slot is only rewritten when its count changed.
     */
    private boolean stash(Player player) {
        var inventory = player.getInventory();
        for (int i = 9; i < 36; i++) {
            ItemStack stack = inventory.getItem(i);
            ItemStack rest = stack.isEmpty() ? stack : storage.insert(stack, false);
            if (rest.getCount() != stack.getCount()) inventory.setItem(i, rest);
        }
        inventory.setChanged();
        return true;
    }

    /**
     * Tops up each hotbar stack from matching pack stacks. Example: 40 held of a 64-stack and 30
     * stored gives n = 24, leaving 64 held and 6 stored; the inner loop stops once the held stack
     * is full.
     */
    private boolean belt(Player player) {
        int cap = PackRules.slots(tier());
        for (int h = 0; h < 9; h++) {
            ItemStack held = player.getInventory().getItem(h);
            for (int i = 0; i < cap && !held.isEmpty() && held.getCount() < held.getMaxStackSize(); i++) {
                ItemStack stored = storage.getItem(i);
                if (ItemStack.isSameItemSameComponents(held, stored)) {
                    int n = Math.min(stored.getCount(), held.getMaxStackSize() - held.getCount());
                    held.grow(n);
                    stored.shrink(n);
                }
            }
        }
        player.getInventory().setChanged();
        return true;
    }

    private boolean expand() {
        PackData.tier(storage.pack, tier() + 1);
        return true;
    }

    /**
     * Writes Paused as the value PackData.enabled reports at that moment.
     */
    private boolean pause() {
        boolean paused = PackData.enabled(storage.pack);
        PackData.edit(storage.pack, t -> t.putBoolean("Paused", paused));
        return true;
    }

    // Keeps the Fabric version's bucket handling: a bucket on the cursor, else in the main hand; creative keeps its bucket.
    private boolean tank(Player player, int tank) {
        Item filledBucket = tank == 0 ? Items.WATER_BUCKET : Items.LAVA_BUCKET;
        ItemStack carried = getCarried();
        boolean cursor = carried.is(filledBucket) || carried.is(Items.BUCKET);
        ItemStack held = cursor ? carried : player.getMainHandItem();
        // A filled bucket adds 1, an empty bucket removes 1, and anything else gives 0.
        // PackRules.tankAfter decides the new level from the tier.
        int delta = held.is(filledBucket) ? 1 : held.is(Items.BUCKET) ? -1 : 0;
        int fill = fluid(tank), next = PackRules.tankAfter(tier(), fill, delta);
        // No level change means nothing is consumed and the button returns false, so no broadcast
        // follows.
        if (next == fill) return false;
        PackData.fluid(storage.pack, tank, next);
        // Survival swap: a stacked bucket shrinks by one and its counterpart goes to the
        // inventory; a single bucket is replaced where it was held.
        if (!player.hasInfiniteMaterials()) {
            ItemStack replacement = new ItemStack(delta > 0 ? Items.BUCKET : filledBucket);
            if (held.getCount() > 1) {
                held.shrink(1);
                player.getInventory().placeItemBackInInventory(replacement);
            } else if (cursor) {
                setCarried(replacement);
            } else {
                player.setItemInHand(InteractionHand.MAIN_HAND, replacement);
            }
        }
        // Pitch tells the tanks apart: 1.15 for water, 0.75 for lava.
        player.playSound(delta > 0 ? SoundEvents.BUCKET_EMPTY : SoundEvents.BUCKET_FILL, 0.7F, tank == 0 ? 1.15F : 0.75F);
        return true;
    }

    private boolean swap(Player player, int socket) {
        ItemStack held = player.getMainHandItem();
        // The main hand must be empty or hold a tool; the socket's item goes to the hand and the
        // hand item goes to the socket.
        if (!held.isEmpty() && !PackInventory.isTool(held)) return false;
        player.setItemInHand(InteractionHand.MAIN_HAND, storage.getItem(socket));
        storage.setItem(socket, held);
        return true;
    }

    // PackWear refuses a pack that is open, so the menu closes first.
    private boolean wear(Player player) {
        var target = PackAccess.find(player);
        // Acts only on a server player whose found pack carries this menu's identity.
        if (!(player instanceof ServerPlayer serverPlayer) || target == null || !PackData.id(target.stack()).equals(identity)) return false;
        serverPlayer.closeContainer();
        // A slot of -1 marks the pack as worn, so the button takes it off; otherwise it puts the
        // found stack on.
        boolean worn = target.slot() == -1;
        if (worn ? PackWear.unequip(serverPlayer) : PackWear.equip(serverPlayer, target.stack())) {
            serverPlayer.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 1, 1);
        } else if (!worn) {
            serverPlayer.sendOverlayMessage(Component.translatable("message.players-backpack.chest_busy"));
        }
        return true;
    }

    @Override
    public ItemStack playersBackpack$getBackpackStack() {
        return storage.pack;
    }

    @Override
    public void playersBackpack$syncTanks(Player player) {
        // Tank levels travel as data slots, so a full broadcast is all the sync needed here.
        broadcastChanges();
    }
}
