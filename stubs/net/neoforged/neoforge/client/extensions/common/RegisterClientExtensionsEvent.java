// Stand-in for NeoForge 21.1 (host): not the real class.
package net.neoforged.neoforge.client.extensions.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
    private final Map<Item, IClientItemExtensions> itemExtensions = new LinkedHashMap<>();

    @SafeVarargs
    public final void registerItem(IClientItemExtensions extensions, Holder<Item>... items) {
        for (Holder<Item> item : items) {
            if (itemExtensions.putIfAbsent(item.value(), extensions) != null) {
                throw new IllegalStateException("Duplicate item extensions registration for " + item.value());
            }
        }
    }

    public IClientItemExtensions get(Item item) {
        return itemExtensions.get(item);
    }
}
