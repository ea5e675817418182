// Stand-in for Minecraft 26.x's ByteTag, not the real class.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements NumericTag {
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    public Number box() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    public byte id() {
        return 1;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(value);
    }
}
