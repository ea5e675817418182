/*
 * Supplies a backpack item tint: the RGB value PlayersBackpackClient.materialColor gives for the
 * stack and this record's index, made fully opaque; the codec stores only the index.
 */
package com.cyverio.backpack.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record PackTintSource(int index) implements ItemTintSource {
    public static final MapCodec<PackTintSource> CODEC =
            Codec.INT.fieldOf("index").xmap(PackTintSource::new, PackTintSource::index);

    @Override
    public int calculate(ItemStack stack, ClientLevel level, LivingEntity owner) {
        // ORing in 0xFF000000 sets alpha to 255, so a color returned without alpha still draws
        // opaque.
        return 0xFF000000 | PlayersBackpackClient.materialColor(stack, index);
    }

    @Override
    public MapCodec<PackTintSource> type() {
        return CODEC;
    }
}
