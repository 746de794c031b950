// Stand-in.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.entity.*;

public class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, T>> providers = new IdentityHashMap<>();

    public T getCapability(BlockEntity be, C context) {
        // Looks up by block entity type only, unlike NeoForge's level-and-position query.
        var provider = providers.get(be.getType());
        return provider == null ? null : provider.apply(be, context);
    }
}
