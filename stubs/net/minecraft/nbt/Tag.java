// Stand-in.
package net.minecraft.nbt;

public interface Tag {
    int TAG_INT_ARRAY = 11;

    int getId();
}
