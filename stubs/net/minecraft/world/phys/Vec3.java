// Stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 atCenterOf(BlockPos pos) { return new Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5); }
    public Vec3 subtract(double x, double y, double z) { return new Vec3(this.x - x, this.y - y, this.z - z); }
    public Vec3 subtract(Vec3 v) { return subtract(v.x, v.y, v.z); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
}
