// Stand-in.
package net.minecraft.server.level;

import java.util.List;

public class ServerLevel extends net.minecraft.world.level.Level {
    public ServerLevel() { super(false); }

    public List<ServerPlayer> players() { return (List<ServerPlayer>) (List<?>) players; }
}
