/*
 * Client setup on the mod bus for the soft and uniform armor. It registers three model layers,
 * attaches item render extensions to the soft armor and to selected uniform items, and binds the
 * armor forge menu type to its screen. The model extensions bake their layer lazily on first
 * render through the entity model set, by the same layer locations registered here. Each model
 * extension keeps one model instance, copies the wearer's pose into it from the vanilla humanoid
 * model, and leaves visible only the parts its slot covers.
 */
package dev.torririx.client;

import dev.torririx.TorriRixMod;
import dev.torririx.item.MnluUniformCatalog;
import dev.torririx.item.ModItems;
import dev.torririx.menu.ModMenus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = TorriRixMod.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class SoftArmorClient {
    /**
     * One location per custom mesh; each is used both to register the definition and to bake the
     * model in its extension.
     */
    public static final ModelLayerLocation SOFT_CHESTPLATE_LAYER = new ModelLayerLocation(
            TorriRixMod.id("soft_chestplate"), "main");
    public static final ModelLayerLocation MNLU_STANDARD_UNIFORM_LAYER = new ModelLayerLocation(
            TorriRixMod.id("mnlu_standard_uniform"), "main");
    public static final ModelLayerLocation MNLU_CADET_PARADE_CAP_LAYER = new ModelLayerLocation(
            TorriRixMod.id("mnlu_cadet_parade_cap"), "main");

    private SoftArmorClient() {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The extensions bake by these same locations, so every location they use needs an entry
        // here.
        event.registerLayerDefinition(SOFT_CHESTPLATE_LAYER, SoftChestplateModel::createBodyLayer);
        event.registerLayerDefinition(MNLU_STANDARD_UNIFORM_LAYER, MnluStandardUniformModel::createBodyLayer);
        event.registerLayerDefinition(MNLU_CADET_PARADE_CAP_LAYER, MnluCadetParadeCapModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new SoftChestplateExtension(), ModItems.SOFT_CHESTPLATE);
        // The helmet, leggings and boots keep the vanilla model but share one extension whose tint
        // is 0, zero in every channel including alpha.
        event.registerItem(new HiddenSoftArmorExtension(), ModItems.SOFT_HELMET, ModItems.SOFT_LEGGINGS, ModItems.SOFT_BOOTS);
        registerMnluExtensions(event);
    }

    @SubscribeEvent
    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        // Opening the forge menu on the client then shows an ArmorForgeScreen.
        event.register(ModMenus.ARMOR_FORGE.get(), (menu, inventory, title) -> new ArmorForgeScreen(menu, inventory, title));
    }

    /**
     * Uniform chestplates are found by scanning the catalog for CHESTPLATE entries and looking up
     * "mnlu_" plus the entry id. One extension instance serves all of them. The parade cap goes to
     * five fixed helmet ids; for example, "h_51_helmet" looks up "mnlu_h_51_helmet".
     */
    private static void registerMnluExtensions(RegisterClientExtensionsEvent event) {
        MnluStandardUniformExtension standardUniform = new MnluStandardUniformExtension();
        for (MnluUniformCatalog.Entry entry : MnluUniformCatalog.ENTRIES) {
            if (entry.type() == ArmorItem.Type.CHESTPLATE) {
                event.registerItem(standardUniform, ModItems.lrArmorItems().get("mnlu_" + entry.id()));
            }
        }

        MnluCadetParadeCapExtension paradeCap = new MnluCadetParadeCapExtension();
        for (String id : List.of("h_51_helmet", "h_52_helmet", "h_53_helmet", "h_54_helmet", "h_55_helmet")) {
            event.registerItem(paradeCap, ModItems.lrArmorItems().get("mnlu_" + id));
        }
    }

    /**
     * Replaces the armor model only for the CHEST slot; any other slot gets the original model
     * back.
     */
    private static final class SoftChestplateExtension implements IClientItemExtensions {
        /**
         * Baked on first use and reused afterwards, so one instance serves every wearer.
         */
        private SoftChestplateModel model;

        @Override
        public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
            if (slot != EquipmentSlot.CHEST) {
                return original;
            }
            if (model == null) {
                model = new SoftChestplateModel(Minecraft.getInstance().getEntityModels().bakeLayer(SOFT_CHESTPLATE_LAYER));
            }
            // The pose is copied on each call because the cached model is shared, and it would
            // otherwise keep the previous wearer's pose.
            copyHumanoidProperties(original, model);
            // Hiding everything and then showing the body and both arms keeps the head and legs of
            // this mesh from drawing.
            model.setAllVisible(false);
            model.body.visible = true;
            model.rightArm.visible = true;
            model.leftArm.visible = true;
            return model;
        }
    }

    /**
     * Returns a tint of 0 for every layer and index, whatever the fallback colour.
     */
    private static final class HiddenSoftArmorExtension implements IClientItemExtensions {
        @Override
        public int getArmorLayerTintColor(ItemStack stack, LivingEntity entity, ArmorMaterial.Layer layer, int layerIdx, int fallbackColor) {
            return 0;
        }

    }

    /**
     * Same lazy-bake-and-copy pattern as the soft chestplate, using the uniform mesh for the CHEST
     * slot.
     */
    private static final class MnluStandardUniformExtension implements IClientItemExtensions {
        private MnluStandardUniformModel model;

        @Override
        public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
            if (slot != EquipmentSlot.CHEST) {
                return original;
            }
            if (model == null) {
                model = new MnluStandardUniformModel(Minecraft.getInstance().getEntityModels().bakeLayer(MNLU_STANDARD_UNIFORM_LAYER));
            }
            copyHumanoidProperties(original, model);
            model.setAllVisible(false);
            model.body.visible = true;
            model.rightArm.visible = true;
            model.leftArm.visible = true;
            return model;
        }
    }

    /**
     * Head-slot counterpart: only HEAD gets the parade cap mesh, and only its head part stays
     * visible.
     */
    private static final class MnluCadetParadeCapExtension implements IClientItemExtensions {
        private MnluCadetParadeCapModel model;

        @Override
        public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
            if (slot != EquipmentSlot.HEAD) {
                return original;
            }
            if (model == null) {
                model = new MnluCadetParadeCapModel(Minecraft.getInstance().getEntityModels().bakeLayer(MNLU_CADET_PARADE_CAP_LAYER));
            }
            copyHumanoidProperties(original, model);
            model.setAllVisible(false);
            model.head.visible = true;
            return model;
        }
    }

    /**
     * Shared by all three model extensions to move the vanilla model's pose and state onto the
     * custom model.
     */
    private static void copyHumanoidProperties(HumanoidModel<?> original, HumanoidModel<?> target) {
        original.copyPropertiesTo(target);
    }
}
