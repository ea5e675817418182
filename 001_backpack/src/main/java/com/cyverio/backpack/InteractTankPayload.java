/*
 * Network payload naming a tank and what the sender is carrying. Both values are sent as var-ints,
 * tank first.
 */
package com.cyverio.backpack;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record InteractTankPayload(int tank, int carried) implements CustomPacketPayload {
    /**
     * Values for tank: 0 selects water and 1 selects lava.
     */
    public static final int WATER = 0;
    public static final int LAVA = 1;
    /**
     * Values for carried. The codec does not range-check either field, so any int can arrive.
     */
    public static final int CARRIED_OTHER = 0;
    public static final int CARRIED_BUCKET = 1;
    public static final int CARRIED_WATER_BUCKET = 2;
    public static final int CARRIED_LAVA_BUCKET = 3;

    public static final Type<InteractTankPayload> TYPE = new Type<>(PlayersBackpack.id("interact_tank"));
    /**
     * The codec decodes tank and then carried. Both sides must use this same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, InteractTankPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            InteractTankPayload::tank,
            ByteBufCodecs.VAR_INT,
            InteractTankPayload::carried,
            InteractTankPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
