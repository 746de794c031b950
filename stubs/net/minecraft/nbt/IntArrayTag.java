// Stand-in.
package net.minecraft.nbt;

/**
 * Record equality compares the array by reference, unlike Minecraft, which compares contents.
 */
public record IntArrayTag(int[] getAsIntArray) implements Tag {
    public int getId() { return TAG_INT_ARRAY; }
}
