// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
