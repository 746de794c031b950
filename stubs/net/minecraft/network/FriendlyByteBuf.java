// Stand-in.
package net.minecraft.network;

public class FriendlyByteBuf extends io.netty.buffer.WrappedByteBuf {
    public FriendlyByteBuf(io.netty.buffer.ByteBuf source) { super(source); }
}
