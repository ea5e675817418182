// Stand-in for net.minecraft.nbt.NumericTag (Minecraft 26.x), not the real class.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();
}
