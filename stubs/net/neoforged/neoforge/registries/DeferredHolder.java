// Stand-in.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    public T get() {
        // Throws IllegalStateException; NeoForge's holder throws NullPointerException when
        // unbound.
        if (value == null) throw new IllegalStateException("unbound " + id);
        return value;
    }
}
