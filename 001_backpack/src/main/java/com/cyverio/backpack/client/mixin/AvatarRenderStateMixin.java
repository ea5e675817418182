/*
 * Mixes BackpackRenderState into AvatarRenderState, so each render state holds its own backpack
 * flag and avatar, stored and read through the interface methods.
 */
package com.cyverio.backpack.client.mixin;

import com.cyverio.backpack.client.BackpackRenderState;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AvatarRenderState.class)
public class AvatarRenderStateMixin implements BackpackRenderState {
    
    /**
     * Starts false, so a state whose setter never ran reads as having no backpack.
     */
    @Unique private boolean players_backpack$hasBackpack;
    /**
     * Stays null until players_backpack$setAvatar runs, so callers must handle null.
     */
    @Unique private Avatar players_backpack$avatar;
    
    @Override
    public boolean players_backpack$hasBackpack() {
        return players_backpack$hasBackpack;
    }
    
    @Override
    public void players_backpack$setHasBackpack(boolean hasBackpack) {
        this.players_backpack$hasBackpack = hasBackpack;
    }
    
    @Override
    public Avatar players_backpack$avatar() {
        return players_backpack$avatar;
    }
    
    @Override
    public void players_backpack$setAvatar(Avatar avatar) {
        this.players_backpack$avatar = avatar;
    }
}
