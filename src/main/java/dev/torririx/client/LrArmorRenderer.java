/*
 * GeckoLib armor renderer for the tactical armor items that draws ghillie pieces semi-transparent
 * while their wearer is camouflaged. The render type and colour overrides ask the same check, so a
 * camouflaged ghillie piece gets a translucent type together with a white tint at reduced alpha.
 * Everything else falls back to the default renderer behaviour.
 */
package dev.torririx.client;

import dev.torririx.item.GeckoTacticalArmorItem;
import dev.torririx.item.TacticalArmorEvents;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.Color;

public class LrArmorRenderer extends GeoArmorRenderer<GeckoTacticalArmorItem> {
    /**
     * Alpha used for camouflaged ghillie armor, leaving it less than half opaque.
     */
    private static final float GHILLIE_ALPHA = 0.45F;

    public LrArmorRenderer() {
        super(new LrArmorModel());
    }

    @Override
    public RenderType getRenderType(GeckoTacticalArmorItem animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick) {
        if (isCamouflagedGhillie(animatable)) {
            // The translucent type lets the alpha returned by getRenderColor blend with what lies
            // behind the armor.
            return RenderType.entityTranslucent(texture);
        }
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public Color getRenderColor(GeckoTacticalArmorItem animatable, float partialTick, int packedLight) {
        if (isCamouflagedGhillie(animatable)) {
            return Color.ofRGBA(1.0F, 1.0F, 1.0F, GHILLIE_ALPHA);
        }
        return super.getRenderColor(animatable, partialTick, packedLight);
    }

    private boolean isCamouflagedGhillie(GeckoTacticalArmorItem animatable) {
        // Requires a texture id containing "_ghillie_armor", and requires the entity currently
        // being drawn to be a LivingEntity that the armor events report as camouflaged.
        return animatable.armorTextureId().contains("_ghillie_armor")
                && currentEntity instanceof LivingEntity entity
                && TacticalArmorEvents.isGhillieCamouflaged(entity);
    }
}
