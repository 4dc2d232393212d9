// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.core;

public interface HolderLookup {
    /** What saving and loading look registered things up through; the stand-in needs nothing from it. */
    interface Provider {
    }
}
