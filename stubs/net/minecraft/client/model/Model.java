// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client.model;

public abstract class Model {
}
