// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        // Arguments are appended in brackets after the key, as key[5, x], where the host formats
        // them into translated text.
        if (!translatable || args.length == 0) {
            return text;
        }
        return text + Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg))
                .collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() {
        return getString();
    }
}
