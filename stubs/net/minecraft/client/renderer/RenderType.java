// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * A name and texture, no render state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }
}
