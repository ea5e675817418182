/*
 * Adds a back slot to every player that holds only the backpack item and persists it with the
 * player. The slot is written after the player's other save data under its own key. It is read
 * back through the same setter, so a stored non-backpack stack loads as empty. When the player's
 * equipment is dropped, PackWear is called with the player.
 */
package com.cyverio.backpack.mixin;

import com.cyverio.backpack.BackSlot;
import com.cyverio.backpack.PackWear;
import com.cyverio.backpack.PlayersBackpack;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerBackMixin implements BackSlot {
    @Unique private ItemStack playersbackpack$back = ItemStack.EMPTY;

    @Override public ItemStack playersbackpack$getBack() {
        return playersbackpack$back;
    }

    @Override public void playersbackpack$setBack(ItemStack stack) {
        // Any other item clears the slot, so the field only ever holds a backpack or the empty
        // stack.
        playersbackpack$back = stack.is(PlayersBackpack.BACKPACK) ? stack : ItemStack.EMPTY;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saveBack(ValueOutput output, CallbackInfo callback) {
        // The optional codec lets an empty slot be saved and read back as empty.
        output.store("PlayersBackSlot", ItemStack.OPTIONAL_CODEC, playersbackpack$back);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void loadBack(ValueInput input, CallbackInfo callback) {
        playersbackpack$setBack(
                input.read("PlayersBackSlot", ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY));
    }

    @Inject(method = "dropEquipment", at = @At("TAIL"))
    private void dropBack(CallbackInfo callback) {
        PackWear.dropOnDeath((Player)(Object)this);
    }
}
