// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    /**
     * Properties and their settings are ignored here.
     */
    public Block(Properties properties) {}
    public BlockState defaultBlockState() { return defaultState; }

    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties strength(float strength) { return this; }
        public Properties mapColor(MapColor mapColor) { return this; }
    }
}
