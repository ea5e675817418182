// Stand-in for net.minecraft.network.RegistryFriendlyByteBuf (Minecraft 26.x), not the real class.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
