/*
 * Exercises pack modules while a backpack is worn: pulling nearby drops, gathering only items the
 * pack already holds, feeding from food in the pack, and the pause and provisions switches. It
 * also follows how a worn pack and its loadout reach other clients, and how the private
 * server-side map tracking them is emptied on logout and on server stop. Helpers build a worn pack
 * from a list of items, drop item entities at a given x, count an item across pack contents and
 * toggle pause through the menu button.
 */
package com.cyverio.backpack;

import static com.cyverio.backpack.PlayersBackpack.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;

import com.cyverio.backpack.client.PackDynamics;

import org.junit.jupiter.api.Test;

class ModulesTest {
    static ItemStack wear(ServerPlayer p, Item... items) {
        ItemStack pack = new ItemStack(BACKPACK);
        var c = PackData.load(pack);
        // The first three items go to module slots 54 to 56 and the rest to storage from slot 0.
        // For (PULL, MEAL, null, BREAD) that is PULL at 54, MEAL at 55, 56 empty and BREAD at 0.
        for (int i = 0; i < items.length; i++) if (items[i] != null) c.set(i < 3 ? 54 + i : i - 3, new ItemStack(items[i]));
        PackData.save(pack, c);
        // Contents are saved into the item before it is equipped; the worn stack from back is
        // returned so later counts read what the player wears.
        PackWear.equip(p, pack);
        return PackWear.back(p);
    }

    static ItemEntity drop(Game g, double x, Item item) {
        ItemEntity e = new ItemEntity(g.level, x, 64, 0.5, new ItemStack(item));
        g.level.addFreshEntity(e);
        return e;
    }

    static int count(ItemStack pack, Item item) {
        return PackData.load(pack).stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    static void pause(Game g) {
        // Opens the menu, presses button 6 (the one PackMenuTest calls PAUSE) and closes it again;
        // a second call restores automation.
        PackNetwork.command(PackNetwork.OPEN);
        g.client.gameMode.handleInventoryButtonClick(g.player.containerMenu.containerId, 6);
        g.player.closeContainer();
    }

    @Test
    void modulesPullAndFeedEveryWorkInterval() {
        Game g = new Game();
        var pack = wear(g.player, PULL, MEAL, null, BREAD);
        g.player.getFoodData().setFoodLevel(10);
        // The near drop at x 6.5 is 6 blocks from the player at 0.5, inside radius 8; the far one
        // at x 10 is 9.5 away and must stay.
        ItemEntity near = drop(g, 6.5, DIRT), far = drop(g, 10, DIRT);
        // With workInterval clamped to 5, the first four ticks do nothing and the fifth runs the
        // modules.
        g.tick(4);
        assertTrue(near.isAlive());
        g.tick(1);
        assertFalse(near.isAlive());
        assertTrue(far.isAlive());
        assertEquals(1, count(pack, DIRT));
        // Food goes from 10 to 15 after the single bread is eaten.
        assertEquals(15, g.player.getFoodData().getFoodLevel());
    }

    @Test
    void gatherOnlyMatchingKnotSkipsEffectsPauseAndSettingsStop() {
        Game g = new Game();
        var p = g.player;
        // Storage holds STONE at 0 and ROTTEN_FLESH at 1, so only stone drops match and rotten
        // flesh is the only food.
        var pack = wear(p, GATHER, MEAL, null, STONE, ROTTEN_FLESH);
        p.getFoodData().setFoodLevel(10);
        ItemEntity stone = drop(g, 0.5, STONE), dirt = drop(g, 0.5, DIRT);
        g.tick(5);
        assertFalse(stone.isAlive());
        assertTrue(dirt.isAlive());
        // One stone already in the pack plus the gathered one makes 2.
        assertEquals(2, count(pack, STONE));
        // Food stays at 10, so the provision knot passed over the rotten flesh.
        assertEquals(10, p.getFoodData().getFoodLevel());
        var c = PackData.load(pack);
        c.set(5, new ItemStack(BREAD));
        PackData.save(pack, c);
        // Bread is now in slot 5, but a pause stops feeding for a full interval.
        pause(g);
        g.tick(5);
        assertEquals(10, p.getFoodData().getFoodLevel());
        pause(g);
        // Turning provisions off also stops feeding; the finally block restores the shared CONFIG
        // so later tests in the same JVM see it on.
        CONFIG.provisions = false;
        try {
            g.tick(5);
            assertEquals(10, p.getFoodData().getFoodLevel());
        } finally {
            CONFIG.provisions = true;
        }
        g.tick(5);
        assertEquals(15, p.getFoodData().getFoodLevel());
    }

    @Test
    void appearanceOnLoginTrackingChangeForgottenOnLogoutStop() throws Exception {
        Game g = new Game();
        // The unconnected second player starts at x 200, out of the main client's tracking range,
        // while its pack and bow are set.
        var o = g.join(false);
        o.setPos(200, 64, 0.5);
        wear(o);
        o.getInventory().setItem(5, new ItemStack(BOW));
        g.tick(1);
        // Moving it to x 3 brings it into tracking range, and one tick must deliver its back item
        // and loadout to the client.
        o.setPos(3, 64, 0.5);
        g.tick(1);
        var r = (AbstractClientPlayer) g.client.level.getEntity(o.getId());
        assertTrue(PackWear.back(r).is(BACKPACK));
        assertTrue(PackDynamics.rig(r).item(PackLoadout.RANGED).is(BOW));
        PackWear.unequip(o);
        g.tick(1);
        assertTrue(PackWear.back(r).isEmpty());
        // q gets a worn pack with one water before joining, so its own client must receive the
        // appearance at login.
        var q = new ServerPlayer(g.server, g.level, UUID.randomUUID());
        PackWear.back(q, new ItemStack(BACKPACK));
        PackData.fluid(PackWear.back(q), 0, 1);
        Connection.join(q);
        g.server.getPlayerList().placeNewPlayer(q);
        assertTrue(PackWear.back(g.client.player).is(BACKPACK));
        assertEquals(1, PackDynamics.fluid(g.client.player).water());
        // Reads the private static LAST map by reflection to check that an entry is removed on
        // logout and all are cleared when the server stops.
        var f = PackAppearanceSync.class.getDeclaredField("LAST");
        f.setAccessible(true);
        var last = (Map<?, ?>) f.get(null);
        g.tick(1);
        assertTrue(last.containsKey(o.getUUID()));
        g.server.getPlayerList().remove(o);
        assertFalse(last.containsKey(o.getUUID()));
        g.server.stop();
        assertTrue(last.isEmpty());
    }
}
