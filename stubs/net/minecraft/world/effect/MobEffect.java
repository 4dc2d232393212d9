// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.effect;

public class MobEffect {
}
