// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Only the Combat tab, with none of its vanilla entries: torririx adds to it and names no other. */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> COMBAT =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("combat"));

    static {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, COMBAT.location(),
                CreativeModeTab.builder().title(Component.translatable("itemGroup.combat")).build());
    }

    private CreativeModeTabs() {
    }
}
