/*
 * Places a sleeping bag as a two-block footprint in front of a server player, taking the item from
 * the backpack first and then from the player's own inventory. deploy returns true only when the
 * placement consumed the action. Once the space checks pass, it always saves the backpack storage
 * and marks the player inventory changed.
 */
package com.cyverio.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class SleepingRoll {
    public static boolean deploy(final ServerPlayer player, final PackInventory storage) {
        if (player.isSpectator() || !player.isAlive()) return false;
        ItemStack bag = ItemStack.EMPTY;
        // Only the slots unlocked by the pack's tier are scanned, and the first matching stack
        // wins.
        for (int i = 0; i < PackRules.slots(PackData.tier(storage.pack)); i++) if (storage.getItem(i).is(PlayersBackpack.SLEEPING_BAG)) { bag = storage.getItem(i); break; }
        if (bag.isEmpty()) for (int i = 0; i < 36; i++) if (player.getInventory().getItem(i).is(PlayersBackpack.SLEEPING_BAG)) { bag = player.getInventory().getItem(i); break; }
        if (bag.isEmpty()) { player.sendOverlayMessage(Component.translatable("message.players-backpack.sleep_missing")); return false; }
        // The foot block is one step ahead in the facing direction and the head block one step
        // further, so both must pass the permission, replaceability and sturdy-floor checks.
        final BlockPos foot = player.blockPosition().relative(player.getDirection()), head = foot.relative(player.getDirection());
        if (!player.level().mayInteract(player,foot) || !player.level().mayInteract(player,head) || !player.mayUseItemAt(foot, Direction.UP,bag) || !player.mayUseItemAt(head,Direction.UP,bag)) return false;
        if (!player.level().getBlockState(foot).canBeReplaced() || !player.level().getBlockState(head).canBeReplaced() || !player.level().getBlockState(foot.below()).isFaceSturdy(player.level(),foot.below(),Direction.UP) || !player.level().getBlockState(head.below()).isFaceSturdy(player.level(),head.below(),Direction.UP)) { player.sendOverlayMessage(Component.translatable("message.players-backpack.sleep_space")); return false; }
        final int before = bag.getCount();
        // Simulates a click on the top face of the block under the foot, so the placement lands at
        // the foot position.
        final BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(foot.below()).add(0,0.5,0), Direction.UP, foot.below(), false);
        final BlockPlaceContext context = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, bag, hit);
        final boolean placed = PlayersBackpack.SLEEPING_BAG.place(context).consumesAction();
        // If placement succeeded but left the count unchanged, one item is removed here so a
        // successful deploy still costs one bag.
        if (placed && bag.getCount() == before) bag.shrink(1);
        storage.save(); player.getInventory().setChanged();
        if (!placed) player.sendOverlayMessage(Component.translatable("message.players-backpack.sleep_space"));
        return placed;
    }
}
