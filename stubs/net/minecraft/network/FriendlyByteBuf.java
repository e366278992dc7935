// Stand-in for the host (Minecraft): a packet buffer over a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a ByteBuf rather than extending it, so only these methods exist.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeByte(int value) {
        return source.writeByte(value);
    }

    public short readUnsignedByte() {
        return source.readUnsignedByte();
    }

    public int readableBytes() {
        return source.readableBytes();
    }
}
