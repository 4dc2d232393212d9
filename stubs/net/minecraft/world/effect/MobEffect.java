// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.effect;

public class MobEffect {
    private final int color;

    protected MobEffect(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
