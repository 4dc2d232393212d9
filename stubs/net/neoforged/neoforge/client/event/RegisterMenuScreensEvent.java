// Stand-in for NeoForge 21.1 (host): not the real class.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();

    public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<M> menuType,
                                                                          MenuScreens.ScreenConstructor<M, U> constructor) {
        if (screens.putIfAbsent(menuType, constructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + menuType);
        }
    }

    // The constructor was registered with this menu type's own menu class.
    @SuppressWarnings("unchecked")
    public <M extends AbstractContainerMenu> MenuScreens.ScreenConstructor<M, ?> getScreen(MenuType<M> menuType) {
        return (MenuScreens.ScreenConstructor<M, ?>) screens.get(menuType);
    }
}
