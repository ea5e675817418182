/*
 * On a fixed tick interval, finds each online player wearing an enabled backpack that is not busy,
 * pulls nearby dropped items into the pack, and feeds the player from it when hungry. `tick` only
 * filters by the interval and hands each player to `process`. `process` builds one `PackInventory`
 * view over the worn stack, runs item intake and then feeding through that view, and saves it once
 * at the end.
 */
package com.cyverio.backpack;

import com.cyverio.backpack.mixin.ItemEntityAccess;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/** Performs collection, attraction, and food automation. */
public final class PackAutomation {
    public static void tick(MinecraftServer server) {
        // Work runs only on ticks that are a multiple of the configured interval; with an interval
        // of 20, ticks 0, 20, 40 and so on run it.
        if (server.getTickCount() % PlayersBackpack.CONFIG.workInterval != 0) {
            return;
        }

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            process(player);
        }
    }

    static void process(ServerPlayer player) {
        ItemStack pack = PackWear.worn(player);
        // Nothing is touched unless the worn stack is this backpack, its pause flag is off, no
        // session holds it, and the player is alive and not spectating.
        if (!pack.is(PlayersBackpack.BACKPACK)
                || !PackData.enabled(pack)
                || PackSession.busy(pack)
                || player.isSpectator()
                || !player.isAlive()) {
            return;
        }

        PackInventory inv = new PackInventory(pack, () -> player.getInventory().setChanged());
        boolean pull = PlayersBackpack.CONFIG.attraction
                && inv.module(PlayersBackpack.PULL);
        boolean gather = PlayersBackpack.CONFIG.collection
                && inv.module(PlayersBackpack.GATHER);
        if (pull || gather) {
            // With pulling, the configured radius is used; with gathering alone, only items within
            // 1.25 blocks of the player's box are taken.
            double range = pull ? PlayersBackpack.CONFIG.pullRadius : 1.25D;
            // Items still under pickup delay are skipped, as are items reserved for a different
            // player's UUID.
            for (ItemEntity entity : player.level().getEntitiesOfClass(
                    ItemEntity.class,
                    player.getBoundingBox().inflate(range),
                    e -> e.isAlive()
                            && !e.hasPickUpDelay()
                            && (((ItemEntityAccess) e).playersBackpack$pickupOwner() == null
                                    || ((ItemEntityAccess) e).playersBackpack$pickupOwner()
                                            .equals(player.getUUID())))) {
                // `!pull` is passed as the second argument, so it is true only when gathering
                // works without pulling.
                ItemStack rest = inv.insert(entity.getItem(), !pull);
                // The entity is changed only if some of its items moved; a fully absorbed stack
                // removes the entity, and a partial one keeps the leftover.
                if (rest.getCount() != entity.getItem().getCount()) {
                    if (rest.isEmpty()) entity.discard();
                    else entity.setItem(rest);
                }
            }
        }

        if (PlayersBackpack.CONFIG.provisions
                && inv.module(PlayersBackpack.MEAL)
                && player.getFoodData().needsFood()) {
            // Only the storage slots for the pack's tier are scanned, and the break means at most
            // one food is eaten per run.
            for (int i = 0; i < PackRules.slots(PackData.tier(pack)); i++) {
                ItemStack food = inv.getItem(i);
                // A food qualifies only if it has no consume effects and its nutrition fits the
                // missing hunger; at food level 14 that allows nutrition up to 6.
                if (food.has(DataComponents.FOOD)
                        && food.get(DataComponents.FOOD) != null
                        && (!food.has(DataComponents.CONSUMABLE)
                        || food.get(DataComponents.CONSUMABLE).onConsumeEffects().isEmpty())
                        && food.get(DataComponents.FOOD).nutrition()
                        <= 20 - player.getFoodData().getFoodLevel()) {
                    // `finishUsingItem` returns the stack left after eating, and that stack is
                    // written back into the same slot.
                    inv.setItem(i, food.finishUsingItem(player.level(), player));
                    break;
                }
            }
        }
        // Saves on every run that got past the early return, even when nothing moved.
        inv.save();
    }
}
