// Stand-in for Minecraft 26.x's FriendlyByteBuf, not the real class.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import net.minecraft.nbt.Tag;

/** A byte buffer that is written fully, then read from the start. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // Snapshots the bytes on the first read, so later writes are never read; Minecraft's
        // buffer reads and writes at separate indices over the same bytes.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private interface Write {
        void run() throws IOException;
    }

    private static <T> T io(Read<T> read) {
        try {
            return read.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private FriendlyByteBuf write(Write write) {
        io(() -> {
            write.run();
            return null;
        });
        return this;
    }

    public FriendlyByteBuf writeVarInt(int value) {
        return write(() -> {
            int v = value;
            while ((v & ~0x7F) != 0) {
                out.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            out.writeByte(v);
        });
    }

    public int readVarInt() {
        return io(() -> {
            int value = 0, shift = 0, b;
            // Reads continuation bytes without limit; Minecraft throws once a VarInt runs past
            // five bytes.
            do {
                b = in().readUnsignedByte();
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            return value;
        });
    }

    public FriendlyByteBuf writeInt(int value) {
        return write(() -> out.writeInt(value));
    }

    public int readInt() {
        return io(() -> in().readInt());
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return write(() -> out.writeBoolean(value));
    }

    public boolean readBoolean() {
        return io(() -> in().readBoolean());
    }

    public FriendlyByteBuf writeUUID(UUID id) {
        return write(() -> {
            out.writeLong(id.getMostSignificantBits());
            out.writeLong(id.getLeastSignificantBits());
        });
    }

    public UUID readUUID() {
        return io(() -> new UUID(in().readLong(), in().readLong()));
    }

    public FriendlyByteBuf writeNbt(Tag tag) {
        return write(() -> {
            out.writeByte(tag.id());
            tag.write(out);
        });
    }

    public Tag readNbt() {
        return io(() -> Tag.read(in().readByte(), in()));
    }
}
