// Stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final String name;
    private Vec3 position;

    public Player(String name, Vec3 position) {
        this.name = name;
        this.position = position;
    }

    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public Component getName() { return () -> name; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    /**
     * Eyes sit a fixed 1.62 up in any pose; partialTick is ignored.
     */
    public Vec3 getEyePosition(float partialTick) { return new Vec3(position.x, position.y + 1.62, position.z); }
}
