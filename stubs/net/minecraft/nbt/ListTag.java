// Stand-in.
package net.minecraft.nbt;

/**
 * Mixed element types are allowed here; the game rejects them.
 */
public class ListTag extends java.util.ArrayList<Tag> implements Tag {
    public int getId() { return 9; }
}
