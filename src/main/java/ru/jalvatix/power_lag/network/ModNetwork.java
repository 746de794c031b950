/*
 * Wraps a penalty and active flag into a payload and sends it straight to one server player.
 */
package ru.jalvatix.power_lag.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModNetwork {

    /**
     * Sends only to the given player.
     */
    public static void sendFpsPenalty(ServerPlayer player, int penalty, boolean active) {
        PacketDistributor.sendToPlayer(
                player,
                new FpsPenaltyPayload(penalty, active)
        );
    }
}
