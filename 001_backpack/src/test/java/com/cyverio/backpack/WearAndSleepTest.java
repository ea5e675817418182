/*
 * Tests wearing a backpack in the back slot and the sleeping bag it can set up. Helpers check
 * whether the back holds a backpack, compare the newest overlay message with a translation key,
 * use a block, and press a menu button after opening the menu if needed. Wear tests cover
 * sneak-use, the command and button, save and load, dimension change, death drops, keepInventory,
 * spectators and refusals. Sleep tests cover placing the two-block bag, sleeping without a respawn
 * point, picking it up, and the checks for a bag, free space, support and dimension.
 */
package com.cyverio.backpack;

import static com.cyverio.backpack.PlayersBackpack.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.Test;

class WearAndSleepTest {
    static final BlockPos foot = new BlockPos(0, 64, 1), head = new BlockPos(0, 64, 2);

    static boolean worn(Player p) { return PackWear.back(p).is(BACKPACK); }

    static void said(Player p, String key) {
        assertEquals(Component.translatable("message.players-backpack." + key), p.overlayMessages.get(p.overlayMessages.size() - 1));
    }

    static void use(Level l, Player p, BlockPos pos) {
        l.getBlockState(pos).useWithoutItem(l, p, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    static void button(Game g, int id) {
        if (g.player.containerMenu == g.player.inventoryMenu) PackNetwork.command(PackNetwork.OPEN);
        g.client.gameMode.handleInventoryButtonClick(g.player.containerMenu.containerId, id);
    }

    @Test
    void wearsBySneakUseTabButtonSavedClonedDroppedOnDeath() {
        Game g = new Game();
        var p = g.player;
        g.pack(0);
        // Sneak-use wears the held pack; the WEAR command then takes it off and button 10 wears it
        // again.
        p.setShiftKeyDown(true);
        p.getMainHandItem().use(g.level, p, InteractionHand.MAIN_HAND);
        assertTrue(worn(p));
        PackNetwork.command(PackNetwork.WEAR);
        assertFalse(worn(p));
        button(g, 10);
        assertTrue(worn(p));
        var tag = new CompoundTag();
        // Saves the player and loads the data into a new player to show the worn pack is stored
        // with player data.
        p.saveWithoutId(new ValueOutput(tag));
        var copy = new ServerPlayer(g.server, g.level, UUID.randomUUID());
        copy.load(new ValueInput(tag));
        assertTrue(worn(copy));
        // The pack survives the move to the nether on the new player object; dying then drops it
        // as one item within 2 blocks.
        var n = g.server.getPlayerList().changeDimension(p, g.server.getLevel(Level.NETHER));
        assertTrue(worn(n));
        n.die();
        assertFalse(worn(n));
        assertEquals(1, n.level().getEntitiesOfClass(ItemEntity.class, n.getBoundingBox().inflate(2), e -> e.getItem().is(BACKPACK)).size());
    }

    @Test
    void wearRefusesTakenSlotOpenPackFullInventoryKeptByKeepInventorySpectator() {
        Game g = new Game();
        var p = g.player;
        ItemStack a = g.pack(0), b = g.pack(1);
        PackNetwork.command(PackNetwork.OPEN);
        // Wearing is refused while the pack menu is open and succeeds once it is closed.
        assertFalse(PackWear.equip(p, a));
        p.closeContainer();
        assertTrue(PackWear.equip(p, a));
        p.setShiftKeyDown(true);
        p.getInventory().setSelectedSlot(1);
        // With a pack already worn, sneak-using the second pack in slot 1 is refused with
        // chest_busy.
        b.use(g.level, p, InteractionHand.MAIN_HAND);
        said(p, "chest_busy");
        // Filling each empty slot from 0 to 35 leaves nowhere for the worn pack, so unequip fails.
        for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i).isEmpty()) p.getInventory().setItem(i, new ItemStack(Items.STONE));
        assertFalse(PackWear.unequip(p));
        // With keepInventory on, death keeps the pack through respawn; the rule is switched off
        // before the spectator death, which keeps it too.
        g.level.getGameRules().set(GameRules.KEEP_INVENTORY, true, g.server);
        p.die();
        assertTrue(worn(p));
        var n = g.server.getPlayerList().respawn(p, false);
        g.level.getGameRules().set(GameRules.KEEP_INVENTORY, false, g.server);
        n.spectator = true;
        n.die();
        assertTrue(worn(g.server.getPlayerList().respawn(n, false)));
    }

    @Test
    void bagFromPackSleepsLowNoRespawnPicksUpNetherRefuses() {
        Game g = new Game();
        var p = g.player;
        var pack = g.pack(0);
        var c = PackData.load(pack);
        // A bag in storage slot 3 is taken out by button 11 and placed as foot and head blocks at
        // z 1 and 2.
        c.set(3, new ItemStack(SLEEPING_BAG));
        PackData.save(pack, c);
        button(g, 11);
        assertTrue(g.level.getBlockState(foot).is(SLEEP_BLOCK) && g.level.getBlockState(head).is(SLEEP_BLOCK));
        assertTrue(PackData.load(pack).get(3).isEmpty());
        use(g.level, p, foot);
        assertTrue(p.isSleeping());
        // The sleeping player sits at y 64.3125, 5/16 of a block above the floor, and gets no
        // respawn point.
        assertEquals(64.3125, p.getY(), 1e-9);
        assertNull(p.getRespawnConfig());
        p.stopSleeping();
        // Sneak-using the foot removes both halves and returns the bag to the first free slot, 1.
        p.setShiftKeyDown(true);
        p.getInventory().setSelectedSlot(2);
        use(g.level, p, foot);
        assertTrue(g.level.getBlockState(head).isAir());
        assertTrue(p.getInventory().getItem(1).is(SLEEPING_BAG));
        var nether = g.server.getLevel(Level.NETHER);
        var q = new ServerPlayer(g.server, nether, UUID.randomUUID());
        nether.setBlock(head, SLEEP_BLOCK.defaultBlockState(), 3);
        // In the nether, using the bag is refused with sleep_dimension and the block stays.
        use(nether, q, head);
        said(q, "sleep_dimension");
        assertFalse(q.isSleeping());
        assertTrue(nether.getBlockState(head).is(SLEEP_BLOCK));
    }

    @Test
    void bagNeedsABagAndTwoFreeSturdyBlocks() {
        Game g = new Game();
        var p = g.player;
        g.pack(0);
        button(g, 11);
        // With no bag anywhere the player gets sleep_missing.
        said(p, "sleep_missing");
        p.getInventory().setItem(8, new ItemStack(SLEEPING_BAG));
        // Stone at the head position blocks placement with sleep_space.
        g.level.setBlock(head, Blocks.STONE.defaultBlockState(), 3);
        button(g, 11);
        said(p, "sleep_space");
        g.level.removeBlock(head, false);
        // Without a block under the head there is no support, so nothing is placed.
        g.level.removeBlock(head.below(), false);
        button(g, 11);
        assertTrue(g.level.getBlockState(foot).isAir());
        // With support restored, the bag from hotbar slot 8 is placed and used up.
        g.level.setBlock(head.below(), Blocks.STONE.defaultBlockState(), 3);
        button(g, 11);
        assertTrue(g.level.getBlockState(head).is(SLEEP_BLOCK));
        assertTrue(p.getInventory().getItem(8).isEmpty());
    }
}
