// Stand-in.
package net.minecraft.world.level.material;

public record MapColor(int id) {
    public static final MapColor STONE = new MapColor(11);
}
