/*
 * Gathers penalty sources, then on `flush` sums them per player UUID and sends each player in the
 * given level their total. Sources stay listed until `clear` is called, so a second `flush`
 * without `clear` sends the same totals again.
 */
package ru.jalvatix.power_lag.server;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import ru.jalvatix.power_lag.network.ModNetwork;

public class FpsManager {

    private static final List<FpsSource> SOURCES = new ArrayList<>();

    public static void submit(FpsSource source) {
        SOURCES.add(source);
    }

    public static void flush(ServerLevel level) {
        Map<UUID, Integer> totals = new HashMap<>();

        for (FpsSource s : SOURCES) {
            // Several sources for one player add up, e.g. 10 and 15 give 25.
            totals.merge(s.player(), s.value(), Integer::sum);
        }

        for (ServerPlayer player : level.players()) {
            // Players with no source still get a packet, with 0 and active false.
            int penalty = totals.getOrDefault(player.getUUID(), 0);
            ModNetwork.sendFpsPenalty(player, penalty, penalty > 0);
            LogUtils.getLogger().info("%s %s".formatted(player.getName().getString(), penalty));
        }
    }

    public static void clear() {
        SOURCES.clear();
    }
}
