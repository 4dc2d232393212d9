/*
 * Tactical armor item that renders through GeckoLib instead of the vanilla armor model. It carries
 * a model id and a texture id, which LrArmorModel turns into resource paths. The five-argument
 * constructor uses the model id for both, while the six-argument one lets items share geometry
 * with different textures. The render provider builds one LrArmorRenderer lazily and returns it
 * for every call, and the item's instance cache serves GeckoLib's per-item animation state.
 */
package dev.torririx.item;

import dev.torririx.client.LrArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GeckoTacticalArmorItem extends TacticalArmorItem implements GeoItem {
    /**
     * Created once per item and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final String armorModelId;
    /**
     * LrArmorRenderer also checks this id for "_ghillie_armor" to decide whether the piece can
     * turn translucent.
     */
    private final String armorTextureId;

    public GeckoTacticalArmorItem(Holder<ArmorMaterial> material,
                                  ArmorItem.Type type,
                                  PlateLevel plateLevel,
                                  Item.Properties properties,
                                  String armorModelId) {
        this(material, type, plateLevel, properties, armorModelId, armorModelId);
    }

    public GeckoTacticalArmorItem(Holder<ArmorMaterial> material,
                                  ArmorItem.Type type,
                                  PlateLevel plateLevel,
                                  Item.Properties properties,
                                  String armorModelId,
                                  String armorTextureId) {
        super(material, type, plateLevel, properties);
        this.armorModelId = armorModelId;
        this.armorTextureId = armorTextureId;
    }

    public String armorModelId() {
        return armorModelId;
    }

    public String armorTextureId() {
        return armorTextureId;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // Built on the first render request rather than when the item is constructed, so the
            // renderer is only created where armor is actually drawn.
            private GeoArmorRenderer<?> renderer;

            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(
                    T livingEntity,
                    ItemStack itemStack,
                    EquipmentSlot equipmentSlot,
                    HumanoidModel<T> original) {
                if (this.renderer == null) {
                    this.renderer = new LrArmorRenderer();
                }

                // The entity, stack and slot arguments are not used here; one renderer object
                // answers every call from this provider.
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
