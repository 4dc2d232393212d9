/*
 * Maps each GeckoLib tactical armor item to its resources under the mod namespace. Geometry and
 * texture paths come from the item's model and texture ids, while every item shares one default
 * animation file; for example, model id "x" gives "geo/item/armor/x.geo.json".
 */
package dev.torririx.client;

import dev.torririx.TorriRixMod;
import dev.torririx.item.GeckoTacticalArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LrArmorModel extends GeoModel<GeckoTacticalArmorItem> {
    @Override
    public ResourceLocation getModelResource(GeckoTacticalArmorItem animatable) {
        return TorriRixMod.id("geo/item/armor/" + animatable.armorModelId() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GeckoTacticalArmorItem animatable) {
        return TorriRixMod.id("textures/item/armor/" + animatable.armorTextureId() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(GeckoTacticalArmorItem animatable) {
        return TorriRixMod.id("animations/item/armor/default.animation.json");
    }
}
