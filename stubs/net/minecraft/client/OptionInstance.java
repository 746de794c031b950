// Stand-in.
package net.minecraft.client;

/**
 * Fixed here; the game's option can be set.
 */
public record OptionInstance<T>(T get) {}
