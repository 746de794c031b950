/*
 * Maps each block to its generator settings, filled during common setup; get returns null for
 * unregistered blocks, and re-registering a block replaces its entry.
 */
package ru.jalvatix.power_lag.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class FpsGeneratorTypes {
    public static final Map<Block, FpsGeneratorType> TYPES = new HashMap<>();

    public static void register(Block block, FpsGeneratorType type) {
        TYPES.put(block, type);
    }

    public static FpsGeneratorType get(Block block) {
        return TYPES.get(block);
    }
}
