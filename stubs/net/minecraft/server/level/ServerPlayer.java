// Stand-in.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public ServerPlayer(String name, net.minecraft.world.phys.Vec3 position) { super(name, position); }
}
