// Stand-in for Minecraft 26.x's RegistryFriendlyByteBuf, not the real class.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
