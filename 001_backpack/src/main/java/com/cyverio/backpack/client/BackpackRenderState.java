/*
 * Declares two getter-setter pairs: one for a backpack-present flag, one for an associated Avatar.
 */
package com.cyverio.backpack.client;

import net.minecraft.world.entity.Avatar;

public interface BackpackRenderState {
    boolean players_backpack$hasBackpack();

    void players_backpack$setHasBackpack(boolean hasBackpack);

    Avatar players_backpack$avatar();

    void players_backpack$setAvatar(Avatar avatar);
}
