/*
 * Network payload carrying an FPS penalty amount and an active flag, identified by
 * `power_lag:fps_penalty` so both sides can match the packet type.
 */
package ru.jalvatix.power_lag.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record FpsPenaltyPayload(
        int penalty,
        boolean active
) implements CustomPacketPayload {

    public static final Type<FpsPenaltyPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("power_lag", "fps_penalty"));

    /**
     * Writes the int and then the boolean; the decoder must read them in that same order, or the
     * bytes would be split into the wrong fields.
     */
    public static final StreamCodec<FriendlyByteBuf, FpsPenaltyPayload> CODEC =
        StreamCodec.of(
            (buf, payload) -> {
                buf.writeInt(payload.penalty());
                buf.writeBoolean(payload.active());
            },
            buf -> new FpsPenaltyPayload(
                buf.readInt(),
                buf.readBoolean()
            )
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
