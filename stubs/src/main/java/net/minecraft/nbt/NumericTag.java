// Stand-in for Minecraft 26.x's NumericTag, not the real class.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();
}
