// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    Tag copy();
}
