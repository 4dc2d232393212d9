// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.network.chat;

/** No language files are loaded: a translatable text reads as its key, then its arguments. */
public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args, true);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, new Object[0], false);
    }
}
