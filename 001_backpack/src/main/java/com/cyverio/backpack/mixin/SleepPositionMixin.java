package com.cyverio.backpack.mixin;

import com.cyverio.backpack.SleepingBagBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1309.class)
public abstract class SleepPositionMixin {

    @Inject(method = "setPosToBed", at = @At("TAIL"))
    private void lowerToMat(net.minecraft.class_2338 pos, CallbackInfo ci) {
        net.minecraft.class_1309 entity = (net.minecraft.class_1309) (Object) this;
        net.minecraft.class_2680 state = entity.method_37908().method_8320(pos);
        if (state.method_26204() instanceof SleepingBagBlock) {
            // A sleeping bag is lower than a bed, so drop the sleeper down onto it
            entity.method_5814(entity.method_23317(), entity.method_23318() - 0.375, entity.method_23321());
        }
    }
}
