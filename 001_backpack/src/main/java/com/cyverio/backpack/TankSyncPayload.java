/*
 * Network payload carrying water and lava fill values as two var-ints, water first.
 */
package com.cyverio.backpack;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TankSyncPayload(int waterFill, int lavaFill) implements CustomPacketPayload {
    public static final Type<TankSyncPayload> TYPE = new Type<>(PlayersBackpack.id("tank_sync"));
    /**
     * The field order here is the wire order, and both sides must share it. Negative values pass
     * through unchecked.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TankSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            TankSyncPayload::waterFill,
            ByteBufCodecs.VAR_INT,
            TankSyncPayload::lavaFill,
            TankSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
