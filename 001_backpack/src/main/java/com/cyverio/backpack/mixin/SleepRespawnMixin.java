/*
 * Keeps a player's existing respawn point when a sleeping bag would replace it. Before a respawn
 * position is set, the target block is looked up in its dimension, and the call is cancelled if
 * that block is a SleepingBagBlock.
 */
package com.cyverio.backpack.mixin;

import com.cyverio.backpack.SleepingBagBlock;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class SleepRespawnMixin {
    @Inject(method="setRespawnPosition", at=@At("HEAD"), cancellable=true)
    private void preserveHome(ServerPlayer.RespawnConfig config, boolean displayMessage,
                              CallbackInfo callback) {
        ServerPlayer player = (ServerPlayer)(Object)this;
        // A null config or a forced respawn change goes through untouched.
        if (config == null || config.forced()) return;
        LevelData.RespawnData data = config.respawnData();
        ServerLevel level = player.level().getServer().getLevel(data.dimension());
        // If the target dimension is not loaded, the change proceeds.
        if (level != null && level.getBlockState(data.pos()).getBlock() instanceof SleepingBagBlock)
            callback.cancel();
    }
}
