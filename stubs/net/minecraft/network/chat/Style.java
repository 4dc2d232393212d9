// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.network.chat;

/** Carries only a colour. */
public final class Style {
    public static final Style EMPTY = new Style(null);
    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style withColor(int rgb) {
        return new Style(rgb);
    }
}
