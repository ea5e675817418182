/*
 * Drives the backpack menu and screen through the client by pressing buttons and clicking slots at
 * screen coordinates. After each step it checks the pack's contents, the player inventory and the
 * client menu. Tests cover opening and busy handling, persistence in the item, the stash, belt,
 * order and expand buttons, the fluid tanks with buckets, pausing, tool sockets and cycling, slot
 * rules and shift-click routing. Each test gets a new Game from the field initialiser; stacks are
 * formatted as short strings so asserts can compare several slots at once.
 */
package com.cyverio.backpack;

import static org.junit.jupiter.api.Assertions.*;

import com.cyverio.backpack.client.BackpackScreen;
import com.cyverio.backpack.client.FluidGauge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PackMenuTest {
    // BackpackScreen (326x240) on the stand-in's 480x270 GUI: leftPos 77, topPos 15.
    static final int L = 77, T = 15, ORDER = 0, STASH = 1, BELT = 2, EXPAND = 3, WATER = 4, LAVA = 5, PAUSE = 6;
    /**
     * Widget corners relative to the screen, indexed by the constants above; entries 7 to 9 are
     * the three tool socket buttons.
     */
    static final int[][] AT = {{184, 40}, {251, 40}, {184, 62}, {251, 62}, {184, 194}, {184, 216}, {184, 170}, {112, 128}, {130, 128}, {148, 128}};
    final Game g = new Game();
    final Inventory inv = g.player.getInventory();

    /**
     * The open command only yields a BackpackMenu when a pack is in the inventory;
     * assertInstanceOf fails the test otherwise and returns the cast menu.
     */
    BackpackMenu open() {
        PackNetwork.command(PackNetwork.OPEN);
        return assertInstanceOf(BackpackMenu.class, g.player.containerMenu);
    }

    BackpackScreen screen() { return assertInstanceOf(BackpackScreen.class, g.client.gui.screen()); }

    /**
     * Clicks 2 pixels inside a widget's corner, for example ORDER at 77+184+2=263, 15+40+2=57. The
     * assert fails if nothing took the click.
     */
    void press(int id) { assertTrue(g.client.click(L + AT[id][0] + 2, T + AT[id][1] + 2, 0, 0)); }

    void slot(int i, int mods) {
        Slot s = screen().getMenu().slots.get(i);
        // Clicks the centre of a 16-pixel slot; mods 1 is the shift modifier bit, used for
        // shift-clicks.
        g.client.click(L + s.x + 8, T + s.y + 8, 0, mods);
    }

    static ItemStack st(Item item, int n) { return new ItemStack(item, n); }

    /**
     * Empty stacks print as a dash, others as count and item id, such as "5 minecraft:stone".
     */
    static String s(ItemStack x) { return x.isEmpty() ? "-" : x.getCount() + " " + x.getItem(); }

    static String d(Container c, int... at) { return Arrays.stream(at).mapToObj(i -> s(c.getItem(i))).collect(Collectors.joining(",")); }

    @Test
    void useOrOpenKeyOpensTheScreenAndASecondViewerIsBusy() {
        // Without a pack in the inventory, the open command leaves the player in its inventory
        // menu.
        PackNetwork.command(PackNetwork.OPEN);
        assertSame(g.player.inventoryMenu, g.player.containerMenu);
        ItemStack pack = g.pack(0);
        pack.use(g.level, g.player, InteractionHand.MAIN_HAND);
        assertEquals(PackData.id(pack), screen().getMenu().identity);
        // A second player using a copy that carries the same pack id is refused with the busy
        // message and keeps its own inventory menu.
        var other = g.join(false);
        other.setItemInHand(InteractionHand.MAIN_HAND, pack.copy());
        other.getMainHandItem().use(g.level, other, InteractionHand.MAIN_HAND);
        assertEquals("Someone else has this backpack open", other.overlayMessages.get(0).getString());
        assertSame(other.inventoryMenu, other.containerMenu);
        // Key 256 is Escape in GLFW and closes the screen.
        g.client.pressKey(256, 0);
        assertNull(g.client.gui.screen());
        assertSame(pack, open().storage.pack);
        assertEquals(PackData.id(pack), screen().getMenu().identity);
        // Taking the pack out of the inventory must close the open menu within one tick.
        inv.setItem(0, ItemStack.EMPTY);
        g.tick(1);
        assertSame(g.player.inventoryMenu, g.player.containerMenu);
    }

    @Test
    void placedContentsPersistInThePackItem() {
        ItemStack pack = g.pack(1);
        inv.setItem(9, st(Items.STONE, 5));
        inv.setItem(10, st(PlayersBackpack.MEAL, 1));
        inv.setItem(11, st(Items.SHEARS, 1));
        open();
        // Menu slots 60 to 62 are inventory slots 9 to 11; each item is picked up and put into
        // storage 0, module slot 54 or tool slot 57.
        for (int i = 0; i < 3; i++) {
            slot(60 + i, 0);
            slot(new int[] {0, 54, 57}[i], 0);
        }
        g.client.pressKey(256, 0);
        // A fresh PackInventory read over the item after closing proves the contents were written
        // into the stack itself.
        assertEquals("5 minecraft:stone,1 players-backpack:provision_knot,1 minecraft:shears", d(new PackInventory(pack, () -> {}), 0, 54, 57));
        open();
        assertEquals("5 minecraft:stone,1 players-backpack:provision_knot,1 minecraft:shears", d(screen().getMenu().storage, 0, 54, 57));
    }

    @Test
    void storageButtonsStashBeltOrderAndExpand() {
        g.pack(1);
        inv.setItem(0, st(Items.BREAD, 60));
        inv.setItem(2, st(Items.STONE, 1));
        inv.setItem(9, st(Items.STONE, 40));
        inv.setItem(10, st(Items.APPLE, 3));
        inv.setItem(11, st(Items.STONE, 40));
        inv.setItem(12, st(Items.BREAD, 20));
        BackpackMenu m = open();
        // Stash moves the main inventory (slots 9 to 35) into storage and merges matching stacks:
        // 40 + 40 stone become 64 and 16. Hotbar slots 0 and 2 stay untouched.
        press(STASH);
        assertEquals("64 minecraft:stone,3 minecraft:apple,16 minecraft:stone,20 minecraft:bread", d(m.storage, 0, 1, 2, 3));
        assertEquals("60 minecraft:bread,1 minecraft:stone,-", d(inv, 0, 2, 9));
        // Belt tops up hotbar stacks from storage: 60 bread takes 4 of the 20, leaving 16; 1 stone
        // takes 63 of 80, leaving 17.
        press(BELT);
        assertEquals("64 minecraft:bread,64 minecraft:stone", d(inv, 0, 2));
        // Order rearranges storage into apple, bread, stone and compacts it, so slot 3 empties;
        // the client copy must agree.
        press(ORDER);
        assertEquals("3 minecraft:apple,16 minecraft:bread,17 minecraft:stone,-", d(m.storage, 0, 1, 2, 3));
        assertEquals("3 minecraft:apple,16 minecraft:bread,17 minecraft:stone", d(screen().getMenu().storage, 0, 1, 2));
        // Expand raises the tier to 1 and activates slot 35 on the client, the last of 27 + 9 = 36
        // slots.
        press(EXPAND);
        assertEquals(1, m.tier());
        assertTrue(screen().getMenu().slots.get(35).isActive());
    }

    @Test
    void tanksFillFromCursorOrHandAndGaugesShowLevels() {
        g.pack(1);
        inv.setItem(9, st(Items.WATER_BUCKET, 1));
        inv.setItem(0, st(Items.LAVA_BUCKET, 1));
        BackpackMenu m = open();
        // Picks up the water bucket; WATER empties the cursor bucket into the tank and leaves an
        // empty bucket on the cursor.
        slot(60, 0);
        press(WATER);
        assertEquals("1 minecraft:bucket", s(m.getCarried()));
        assertEquals(1, m.fluid(0));
        // Puts the empty bucket back in slot 9; with an empty cursor, LAVA takes the lava bucket
        // from the hand in hotbar slot 0.
        slot(60, 0);
        press(LAVA);
        assertEquals("1 minecraft:bucket,1 minecraft:bucket", d(inv, 0, 9));
        assertEquals(1, m.fluid(1));
        List<String> said = new ArrayList<>();
        // Only narration entries with a slash are the tank levels, each out of a capacity of 2.
        for (var w : screen().children()) if (w instanceof FluidGauge f) f.updateNarration((t, c) -> said.add(c.getString()));
        assertEquals(List.of("Water 1/2", "Lava 1/2"), said.stream().filter(s -> s.contains("/")).toList());
        // LAVA with an empty bucket in hand draws the lava back out.
        press(LAVA);
        assertEquals("1 minecraft:lava_bucket", d(inv, 0));
        assertEquals(0, screen().getMenu().fluid(1));
    }

    @Test
    void pauseTogglesAutomation() {
        ItemStack pack = g.pack(1);
        open();
        press(PAUSE);
        assertFalse(PackData.enabled(pack));
        press(PAUSE);
        assertTrue(PackData.enabled(pack));
    }

    @Test
    void socketsSwapWithTheHandAndCycleRoundRobin() {
        g.pack(1);
        inv.setItem(0, st(Items.IRON_PICKAXE, 1));
        BackpackMenu m = open();
        // Socket button 7 stores the held pickaxe in slot 57 and empties the hand; button 8 then
        // stores the shears in 58.
        press(7);
        inv.setItem(0, st(Items.SHEARS, 1));
        press(8);
        assertEquals("1 minecraft:iron_pickaxe,1 minecraft:shears,-", d(m.storage, 57, 58, 0));
        assertTrue(inv.getItem(0).isEmpty());
        // With an empty hand, button 7 hands the pickaxe back; pressing it again stores the
        // pickaxe once more.
        press(7);
        assertEquals("1 minecraft:iron_pickaxe,-", d(inv, 0) + "," + d(m.storage, 57));
        press(7);
        inv.setItem(0, st(Items.IRON_SWORD, 1));
        g.client.pressKey(256, 0);
        PackNetwork.command(PackNetwork.WEAR);
        // Each CYCLE swaps the hand with a socket in turn: 57 gives the pickaxe for the sword, 58
        // gives the shears for the pickaxe, then 57 gives the sword for the shears. That leaves
        // shears in 57 and the pickaxe in 58.
        for (Item next : List.of(Items.IRON_PICKAXE, Items.SHEARS, Items.IRON_SWORD)) {
            PackNetwork.command(PackNetwork.CYCLE);
            assertSame(next, g.player.getMainHandItem().getItem());
        }
        assertEquals("1 minecraft:shears,1 minecraft:iron_pickaxe", d(new PackInventory(PackWear.back(g.player), () -> {}), 57, 58));
    }

    @Test
    void slotRulesFollowTierModulesAndToolsAndExpandStopsAtThree() {
        g.pack(1);
        BackpackMenu m = open();
        ItemStack stone = st(Items.STONE, 1), gather = st(PlayersBackpack.GATHER, 1);
        for (int t = 0; t < 5; t++) {
            // Each expand adds nine usable slots up to 54, and the tier stops at 3: t = 0 to 4
            // gives caps 27, 36, 45, 54, 54. The first slot past the cap refuses items and is
            // inactive on the client.
            int cap = Math.min(54, 27 + 9 * t);
            assertEquals(Math.min(3, t), screen().getMenu().tier());
            assertTrue(m.slots.get(cap - 1).mayPlace(stone));
            if (cap < 54) assertFalse(m.slots.get(cap).mayPlace(stone) || screen().getMenu().slots.get(cap).isActive());
            press(EXPAND);
        }
        // Backpacks may not go into storage, and module slot 54 refuses plain items.
        assertFalse(m.slots.get(0).mayPlace(st(PlayersBackpack.BACKPACK, 1)));
        assertFalse(m.slots.get(54).mayPlace(stone));
        // With a gather thread in 54, a second one is refused at 56 while a pull fits there.
        m.slots.get(54).set(gather);
        assertFalse(m.slots.get(56).mayPlace(gather));
        assertTrue(m.slots.get(56).mayPlace(st(PlayersBackpack.PULL, 1)));
        // Sockets 57 and 59 take tools; 58 refuses both a block and a module.
        assertTrue(m.slots.get(57).mayPlace(st(Items.IRON_SWORD, 1)) && m.slots.get(59).mayPlace(st(Items.IRON_PICKAXE, 1)));
        assertFalse(m.slots.get(58).mayPlace(stone) || m.slots.get(58).mayPlace(gather));
        inv.setItem(0, stone);
        // Socket button 9 with stone in hand leaves the same stack instance in the hand and socket
        // 59 empty.
        press(9);
        assertSame(stone, inv.getItem(0));
        assertTrue(m.storage.getItem(59).isEmpty());
    }

    @Test
    void tankRefusesFullOrEmptyAndHandlesBucketStacks() {
        ItemStack pack = g.pack(1);
        BackpackMenu m = open();
        // WATER with an empty hand and an empty tank changes nothing.
        press(WATER);
        assertEquals(0, m.fluid(0));
        inv.setItem(0, st(Items.BUCKET, 2));
        // LAVA with two empty buckets and an empty lava tank leaves both buckets in place.
        press(LAVA);
        assertEquals("2 minecraft:bucket", d(inv, 0));
        // With the water tank set to 2 in the item, WATER fills one bucket of the pair. The filled
        // bucket goes to slot 2, because slot 1 holds the pack, and the tank drops to 1.
        PackData.fluid(pack, 0, 2);
        press(WATER);
        assertEquals("1 minecraft:bucket,1 minecraft:water_bucket", d(inv, 0, 2));
        assertEquals(1, m.fluid(0));
        inv.setItem(0, st(Items.WATER_BUCKET, 1));
        // The first water bucket refills the tank to 2; the second is refused at capacity and
        // stays in hand.
        press(WATER);
        inv.setItem(0, st(Items.WATER_BUCKET, 1));
        press(WATER);
        assertEquals(2, m.fluid(0));
        assertEquals("1 minecraft:water_bucket", d(inv, 0));
    }

    @Test
    void shiftClickLandsWhereTheRulesAllow() {
        g.pack(1);
        Item[] items = {Items.STONE, PlayersBackpack.GATHER, PlayersBackpack.GATHER, PlayersBackpack.PULL, PlayersBackpack.MEAL, Items.IRON_PICKAXE, PlayersBackpack.BACKPACK};
        // Puts 10 stone, then one each of gather, gather, pull, meal, pickaxe and backpack, into
        // inventory slots 9 to 15, which are menu slots 60 to 66.
        for (int i = 0; i < items.length; i++) inv.setItem(9 + i, st(items[i], i == 0 ? 10 : 1));
        BackpackMenu m = open();
        // Shift-clicks send modules to free module slots and the duplicate gather thread to
        // storage slot 1. The pickaxe goes to socket 57, and the backpack is refused and stays in
        // inventory slot 15.
        for (int i = 60; i < 67; i++) slot(i, 1);
        assertEquals("10 minecraft:stone,1 players-backpack:gather_thread,1 players-backpack:gather_thread,1 players-backpack:trail_pull,"
                + "1 players-backpack:provision_knot,1 minecraft:iron_pickaxe", d(m.storage, 0, 1, 54, 55, 56, 57));
        assertEquals("1 players-backpack:backpack", d(inv, 15));
        // Shift-clicking storage 0 sends the stone back to the player, landing in hotbar slot 8.
        slot(0, 1);
        assertEquals("10 minecraft:stone", d(inv, 8));
        for (int i = 0; i < 27; i++) m.storage.setItem(i, st(Items.DIRT, 64));
        // Menu slots 87 to 95 are hotbar 0 to 8, so 95 is the stone. With storage 0 to 26 full and
        // slot 27 inactive at tier 0, the stone stays put.
        slot(95, 1);
        assertEquals("10 minecraft:stone,-", d(inv, 8) + "," + d(m.storage, 27));
    }
}
