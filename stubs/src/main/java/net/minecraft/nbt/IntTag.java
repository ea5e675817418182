// Stand-in for Minecraft 26.x's IntTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    public Number box() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    public byte id() {
        return 3;
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }
}
