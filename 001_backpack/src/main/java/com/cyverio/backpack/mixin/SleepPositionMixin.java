/*
 * Lowers a living entity placed at a bed position whenever the block there is a sleeping bag, by
 * hooking the entity's bed-positioning method.
 */
package com.cyverio.backpack.mixin;

import com.cyverio.backpack.SleepingBagBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class SleepPositionMixin {

    /**
     * Runs at the end, so vanilla positioning has already happened and the offset applies to it.
     */
    @Inject(method = "setPosToBed", at = @At("TAIL"))
    private void lowerToMat(BlockPos pos, CallbackInfo ci) {
        // The double cast lets the mixin treat itself as the target entity.
        LivingEntity entity = (LivingEntity) (Object) this;
        BlockState state = entity.level().getBlockState(pos);
        if (state.getBlock() instanceof SleepingBagBlock) {
            // A sleeping bag is lower than a bed, so drop the sleeper down onto it
            entity.setPos(entity.getX(), entity.getY() - 0.375, entity.getZ());
        }
    }
}
