// Stand-in: the client is the one in this process, when its user is the player.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        var to = (PayloadRegistrar.ToClient<CustomPacketPayload>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (to == null) throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered");
        FriendlyByteBuf buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        to.codec().encode(buf, payload);
        CustomPacketPayload received = to.codec().decode(buf);
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.getUser().getName().equals(player.getName().getString())) to.handler().accept(received, Runnable::run);
    }
}
