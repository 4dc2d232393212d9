/*
 * Registers the armor forge menu type in the game's menu registry through a deferred register,
 * which only takes effect once register attaches it to the mod event bus.
 */
package dev.torririx.menu;

import dev.torririx.TorriRixMod;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, TorriRixMod.MOD_ID);

    /**
     * The holder resolves only after registration runs; the factory builds each ArmorForgeMenu
     * through its constructor under the vanilla feature flags.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ArmorForgeMenu>> ARMOR_FORGE = MENUS.register(
            "armor_forge",
            () -> new MenuType<>(ArmorForgeMenu::new, FeatureFlags.VANILLA_SET));

    private ModMenus() {
    }

    public static void register(IEventBus modBus) {
        MENUS.register(modBus);
    }
}
