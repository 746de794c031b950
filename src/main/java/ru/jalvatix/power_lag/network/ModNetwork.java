package ru.jalvatix.power_lag.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModNetwork {

    /**
     * Sends only to the given player; fps goes into the fpsLimit field.
     */
    public static void sendFpsPenalty(ServerPlayer player, int fps, boolean active) {
        PacketDistributor.sendToPlayer(
                player,
                new FpsPenaltyPayload(fps, active)
        );
    }
}
