// Stand-in for net.minecraft.network.protocol.common.custom.CustomPacketPayload (Minecraft 26.x), not the real class.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
