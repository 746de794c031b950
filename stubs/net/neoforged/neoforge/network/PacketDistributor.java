// Stand-in: the client runs in this process.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        var send = PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (send == null) throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered");
        Runnable handle = send.apply(payload);
        Minecraft client = Minecraft.getInstance();
        // Runs in this process when names match; NeoForge sends it over the network.
        if (client != null && client.getUser().getName().equals(player.getName().getString())) handle.run();
    }
}
