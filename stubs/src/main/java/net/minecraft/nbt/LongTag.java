// Stand-in for Minecraft 26.x's LongTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements NumericTag {
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    public Number box() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    public byte id() {
        return 4;
    }

    public void write(DataOutput out) throws IOException {
        out.writeLong(value);
    }
}
