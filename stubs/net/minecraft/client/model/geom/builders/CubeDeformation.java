// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);

    public CubeDeformation extend(float amount) {
        return new CubeDeformation(grow + amount);
    }
}
