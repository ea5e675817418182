/*
 * Tests a backpack placed as a block and the pack's camp mode with its crafting grid and furnace.
 * place sneaks and uses the held pack on the block below AT, then returns the new block entity;
 * furnace sets a pack's furnace input, fuel and output directly. The tests check the placed
 * block's menu, hopper faces, update tag and whole-pack drop. They also check that smelting
 * advances whether the pack is open, carried, worn or placed, and stalls when fuel or output
 * cannot proceed.
 */
package com.cyverio.backpack;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class PlacedAndCampTest {
    static final BlockPos AT = new BlockPos(1, 64, 0);

    static BlockHitResult hit(BlockPos p) {
        return new BlockHitResult(Vec3.atCenterOf(p), Direction.UP, p, false);
    }

    static BackpackBlockEntity place(Game g) {
        // Sneaking makes the use place the pack instead of opening it; it is released afterwards
        // so later uses open.
        g.player.setShiftKeyDown(true);
        g.player.getMainHandItem().useOn(new UseOnContext(g.player, MAIN_HAND, hit(AT.below())));
        g.player.setShiftKeyDown(false);
        return (BackpackBlockEntity) g.level.getBlockEntity(AT);
    }

    static ItemStack furnace(Game g, int slot, Item in, ItemStack fuel, ItemStack out) {
        ItemStack p = g.pack(slot);
        var f = new PackFurnace(p);
        f.setItem(0, new ItemStack(in));
        f.setItem(1, fuel);
        f.setItem(2, out);
        return p;
    }

    @Test
    void placedPackOpensFeedsHoppersAndDropsWhole() {
        Game g = new Game();
        ItemStack pack = g.pack(0);
        PackData.edit(pack, t -> t.putInt("Color", 7));
        new PackInventory(pack, () -> {}).setItem(0, new ItemStack(Items.OAK_LOG, 5));
        var be = place(g);
        var s = g.level.getBlockState(AT);
        // An empty hand on the block passes on to the no-item use, which opens the menu.
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, s.useItemOn(ItemStack.EMPTY, g.level, g.player, MAIN_HAND, hit(AT)));
        s.useWithoutItem(g.level, g.player, hit(AT));
        var m = (BackpackMenu) g.player.containerMenu;
        assertEquals(5, g.client.player.containerMenu.slots.get(0).getItem().getCount());

        // Hoppers above see 27 storage slots, the tier 0 capacity.
        assertEquals(27, be.getSlotsForFace(Direction.UP).length);
        assertFalse(be.canPlaceItemThroughFace(1, new ItemStack(PlayersBackpack.BACKPACK), Direction.UP));
        assertTrue(be.canPlaceItemThroughFace(1, new ItemStack(Items.COAL), Direction.UP));
        be.setItem(1, new ItemStack(Items.COAL, 2));
        // Editing the block entity directly and marking it changed must reach the open menu: coal
        // in slot 1, logs 5 - 1 = 4.
        be.removeItem(0, 1);
        be.setChanged();
        assertEquals("2 minecraft:coal", m.slots.get(1).getItem().toString());
        assertEquals(4, m.slots.get(0).getItem().getCount());
        // The update tag sent to clients carries the colour but neither the storage contents nor
        // the Identity entry.
        String sent = be.getUpdateTag(HolderLookup.Provider.BUILT_IN).toString();
        assertTrue(sent.contains("Color") && !sent.contains("oak") && !sent.contains("Identity"), sent);

        // Breaking the block closes the viewer's menu and drops one item holding the whole pack,
        // with its storage and colour.
        g.level.removeBlock(AT, false);
        g.tick(1);
        assertSame(g.player.inventoryMenu, g.player.containerMenu);
        ItemStack drop = ((ItemEntity) g.level.entities.stream().filter(e -> e instanceof ItemEntity).findFirst().get()).getItem();
        var d = new PackInventory(drop, () -> {});
        assertEquals(4, d.getItem(0).getCount());
        assertEquals(2, d.getItem(1).getCount());
        assertEquals(7, PackData.tag(drop).getIntOr("Color", 0));
    }

    @Test
    void campCraftsAndFurnaceSmeltsOpenCarriedWornAndPlaced() {
        Game g = new Game();
        var gm = g.client.gameMode;
        var cp = g.client.player;
        ItemStack pack = g.pack(0);
        g.player.getInventory().setItem(9, new ItemStack(Items.OAK_LOG, 2));
        pack.use(g.level, g.player, MAIN_HAND);
        var m = (BackpackMenu) g.player.containerMenu;
        int id = m.containerId;
        // Picks up the 2 logs from menu slot 60, right-clicks slot 96 to put one in the crafting
        // grid, then puts the other back; result slot 105 shows 4 planks.
        gm.handleInventoryMouseClick(id, 60, 0, PICKUP, cp);
        gm.handleInventoryMouseClick(id, 96, 1, PICKUP, cp);
        gm.handleInventoryMouseClick(id, 60, 0, PICKUP, cp);
        assertEquals("4 minecraft:oak_planks", cp.containerMenu.slots.get(105).getItem().toString());
        gm.handleInventoryMouseClick(id, 105, 0, PICKUP, cp);
        assertEquals(4, m.getCarried().getCount());

        // Button 12 switches to camp mode: crafting slot 96 goes inactive and furnace slots 106 to
        // 108 (input, fuel, output) become active.
        gm.handleInventoryButtonClick(id, 12);
        assertTrue(m.camp() && !m.slots.get(96).isActive() && m.slots.get(106).isActive());
        m.slots.get(106).set(new ItemStack(Items.RAW_IRON, 5));
        m.slots.get(107).set(new ItemStack(Items.COAL));
        // 400 ticks give 2 ingots from the 5 raw iron and one coal, that is 200 ticks per item.
        g.tick(400);
        assertEquals(2, m.slots.get(108).getItem().getCount());
        // Shift-taking the output must award experience by the next tick.
        gm.handleInventoryMouseClick(id, 108, 0, QUICK_MOVE, cp);
        g.tick(1);
        assertTrue(g.player.totalExperience > 0);

        g.player.closeContainer();
        // Closed and only carried, the pack keeps smelting: 200 ticks put 1 ingot in the emptied
        // output, 2 once worn, 3 once placed.
        g.tick(200);
        assertEquals(1, new PackFurnace(pack).getItem(2).getCount());
        PackWear.equip(g.player, pack);
        g.tick(200);
        ItemStack worn = PackWear.back(g.player);
        assertEquals(2, new PackFurnace(worn).getItem(2).getCount());
        // Moves the worn pack into the hand and clears the back so place uses it.
        g.player.setItemInHand(MAIN_HAND, worn);
        PackWear.back(g.player, ItemStack.EMPTY);
        var be = place(g);
        g.tick(200);
        assertEquals(3, new PackFurnace(be.pack()).getItem(2).getCount());
    }

    @Test
    void furnaceRefusesWrongItemsAndStopsWhenItCannotOutput() {
        Game g = new Game();
        g.pack(0).use(g.level, g.player, MAIN_HAND);
        var m = g.player.containerMenu;
        ItemStack stone = new ItemStack(Items.STONE);
        // Before camp mode, furnace slot 106 refuses even smeltable raw iron.
        assertFalse(m.slots.get(106).mayPlace(new ItemStack(Items.RAW_IRON)));
        g.client.gameMode.handleInventoryButtonClick(m.containerId, 12);
        // In camp mode stone is neither smeltable nor fuel, and the output slot refuses insertion.
        assertFalse(m.slots.get(106).mayPlace(stone) || m.slots.get(107).mayPlace(stone) || m.slots.get(108).mayPlace(new ItemStack(Items.IRON_INGOT)));
        g.player.closeContainer();

        ItemStack coal = new ItemStack(Items.COAL);
        // Three packs that cannot proceed: output full at 64 ingots, output holding a different
        // item, and stone as the only fuel.
        var stuck = new ItemStack[] {furnace(g, 1, Items.RAW_IRON, coal, new ItemStack(Items.IRON_INGOT, 64)),
            furnace(g, 2, Items.RAW_IRON, coal.copy(), new ItemStack(Items.COOKED_BEEF)), furnace(g, 3, Items.RAW_IRON, stone, ItemStack.EMPTY)};
        // Lava bucket fuel with beef; burning leaves an empty bucket in the fuel slot.
        ItemStack lava = furnace(g, 4, Items.BEEF, new ItemStack(Items.LAVA_BUCKET), ItemStack.EMPTY);
        g.tick(50);
        // Fuel count minus burn minus progress is 1 only when no fuel was used and nothing
        // started: 1 - 0 - 0.
        for (ItemStack p : stuck) assertEquals(1, new PackFurnace(p).getItem(1).getCount() - new PackFurnace(p).burn - new PackFurnace(p).progress);
        var f = new PackFurnace(lava);
        assertTrue(f.getItem(1).is(Items.BUCKET));
        // Progress 50 after 50 ticks shows the beef still cooking.
        assertEquals(50, f.progress);
        // Swapping the input for raw iron restarts progress, so one tick later it is 1.
        f.setItem(0, new ItemStack(Items.RAW_IRON));
        g.tick(1);
        assertEquals(1, new PackFurnace(lava).progress);
    }
}
