// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType ANVIL = new SoundType();

    private SoundType() {
    }
}
