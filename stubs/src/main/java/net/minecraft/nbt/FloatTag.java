// Stand-in for Minecraft 26.x's FloatTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    public Number box() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    public byte id() {
        return 5;
    }

    public void write(DataOutput out) throws IOException {
        out.writeFloat(value);
    }
}
