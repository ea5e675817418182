// Stand-in for Minecraft 26.x's DoubleTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    public Number box() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    public byte id() {
        return 6;
    }

    public void write(DataOutput out) throws IOException {
        out.writeDouble(value);
    }
}
