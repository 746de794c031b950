// Stand-in.
package net.minecraft.world.level.material;

/**
 * Only STONE exists in this stub; Minecraft defines many more colours.
 */
public enum MapColor { STONE }
