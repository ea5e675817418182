// Stand-in for net.minecraft.core.Holder (Minecraft 26.x), not the real class.
package net.minecraft.core;

public record Holder<T>(T value) {
    public static <T> Holder<T> direct(T value) {
        return new Holder<>(value);
    }
}
