/*
 * These tests boot the mod once through TestHost.LOADED, a static shared by every test class, and
 * then read the global registries and the client set-up events kept in that result. They check
 * four things: the registry counts, the contents of both creative tabs, the armor models that the
 * client extensions return for each slot, and the GeckoLib renderer with its asset paths. Tests do
 * not reset any of this shared state, so each one reads what the single load left behind.
 */
package dev.torririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.torririx.block.ModBlocks;
import dev.torririx.example.StartTorriRix;
import dev.torririx.client.ArmorForgeScreen;
import dev.torririx.client.LrArmorRenderer;
import dev.torririx.client.MnluCadetParadeCapModel;
import dev.torririx.client.MnluStandardUniformModel;
import dev.torririx.client.SoftChestplateModel;
import dev.torririx.item.GeckoTacticalArmorItem;
import dev.torririx.item.ModItems;
import dev.torririx.menu.ArmorForgeMenu;
import dev.torririx.menu.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

class LoadTest {
    /**
     * Reading TestHost.LOADED runs the one StartTorriRix.load() call if it has not run yet, so
     * every test class sees the same Loaded instance.
     */
    private static final StartTorriRix.Loaded LOADED = TestHost.LOADED;

    /**
     * Counts registry ids whose namespace equals MOD_ID. Vanilla entries are left out.
     */
    private static long modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(TorriRixMod.MOD_ID)).count();
    }

    @Test
    void loadRegistersEverythingAndTheSubscribers() {
        assertEquals(1, modEntries(BuiltInRegistries.BLOCK));
        // The same 435 items appear in both creative tabs below.
        assertEquals(435, modEntries(BuiltInRegistries.ITEM));
        assertEquals(267, modEntries(BuiltInRegistries.ARMOR_MATERIAL));
        assertEquals(1, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, modEntries(BuiltInRegistries.MENU));
        // The forge's block item wraps the very block instance that was registered, because blocks
        // are registered before items.
        assertSame(ModBlocks.ARMOR_FORGE.get(), ModBlocks.ARMOR_FORGE_ITEM.get().getBlock());
        // The list is in this order because StartTorriRix sorts the scanned class names before it
        // registers each subscriber.
        assertEquals(List.of("GhillieClientEvents on the game bus", "SoftArmorClient on the mod bus"), LOADED.subscribers());
    }

    @Test
    void bothCreativeTabsListTheForgeAndEveryModItem() {
        List<ItemStack> modTab = ModItems.TAB.get().getDisplayItems();
        CreativeModeTab combat = BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.COMBAT.location());
        // The mod's own tab and the vanilla combat tab are held to the same three checks.
        for (List<ItemStack> entries : List.of(modTab, combat.getDisplayItems())) {
            assertEquals(435, entries.size());
            assertSame(ModBlocks.ARMOR_FORGE_ITEM.get(), entries.get(0).getItem());
            // The number of distinct items equals the entry count, so no item is listed twice.
            assertEquals(435, entries.stream().map(ItemStack::getItem).distinct().count());
        }
        assertEquals("itemGroup.torririx.tacz_armor", ModItems.TAB.get().getDisplayName().getString());
    }

    @Test
    void clientSetUpGivesOwnModelsOnlyForTheirSlots() {
        // Exactly three layer definitions came from the layer event.
        assertEquals(3, LOADED.layers().getLayerDefinitions().size());
        ArmorStand wearer = TestHost.wearer(null, null, null, null);
        // A plain humanoid model with no growth. Its head pitch is set to 0.5 so the test can see
        // whether a returned model copied the pose from it.
        HumanoidModel<LivingEntity> original = new HumanoidModel<>(
                LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 32).bakeRoot());
        original.head.xRot = 0.5F;

        HumanoidModel<?> soft = chestModel(ModItems.SOFT_CHESTPLATE.get().getDefaultInstance(), wearer, original);
        assertInstanceOf(SoftChestplateModel.class, soft);
        // The returned model carries the original's head pitch of 0.5.
        assertEquals(0.5F, soft.head.xRot);
        // For the chest slot the head is hidden and the body and both arms are shown.
        assertEquals(List.of(false, true, true, true), List.of(soft.head.visible, soft.body.visible, soft.rightArm.visible, soft.leftArm.visible));
        // A second request returns the same instance, so the model is built once and then reused.
        assertSame(soft, chestModel(ModItems.SOFT_CHESTPLATE.get().getDefaultInstance(), wearer, original));
        assertInstanceOf(MnluStandardUniformModel.class, chestModel(TestHost.stack("mnlu_c_1_chestplate"), wearer, original));

        ItemStack cap = TestHost.stack("mnlu_h_51_helmet");
        IClientItemExtensions capExtension = LOADED.clientExtensions().get(cap.getItem());
        HumanoidModel<?> capModel = (HumanoidModel<?>) capExtension.getGenericArmorModel(wearer, cap, EquipmentSlot.HEAD, original);
        assertInstanceOf(MnluCadetParadeCapModel.class, capModel);
        // The cap shows only its head. Body and legs stay hidden.
        assertEquals(List.of(true, false, false), List.of(capModel.head.visible, capModel.body.visible, capModel.leftLeg.visible));
        // The cap's extension returns the given model unchanged when asked for any slot but its
        // own.
        assertSame(original, capExtension.getGenericArmorModel(wearer, cap, EquipmentSlot.CHEST, original));
        assertSame(original, LOADED.clientExtensions().get(ModItems.SOFT_CHESTPLATE.get())
                .getGenericArmorModel(wearer, ItemStack.EMPTY, EquipmentSlot.LEGS, original));

        ItemStack softBoots = ModItems.SOFT_BOOTS.get().getDefaultInstance();
        ArmorMaterial.Layer layer = ModItems.SOFT_MATERIAL.get().layers().get(0);
        // Asked with a white default, the soft boots' first layer tint comes back as 0.
        assertEquals(0, LOADED.clientExtensions().get(softBoots.getItem()).getArmorLayerTintColor(softBoots, wearer, layer, 0, 0xFFFFFFFF));

        // Passing false gives a server-side level, and on it the forge use opens the menu as
        // player.containerMenu.
        Player player = TestHost.playerAtForge(false);
        TestHost.useForge(player);
        assertInstanceOf(ArmorForgeScreen.class, LOADED.menuScreens().getScreen(ModMenus.ARMOR_FORGE.get())
                .create((ArmorForgeMenu) player.containerMenu, player.getInventory(), Component.translatable("container.torririx.armor_forge")));
    }

    /**
     * Asks an item's client extension for its chest-slot model, with the given wearer and base
     * model.
     */
    private static HumanoidModel<?> chestModel(ItemStack stack, LivingEntity wearer, HumanoidModel<?> original) {
        return (HumanoidModel<?>) LOADED.clientExtensions().get(stack.getItem()).getGenericArmorModel(wearer, stack, EquipmentSlot.CHEST, original);
    }

    @Test
    void geckoPieceHandsOutOneRendererNamingItsAssets() {
        ItemStack helmet = TestHost.stack("olive_juggernaut_armor_helmet");
        GeckoTacticalArmorItem item = (GeckoTacticalArmorItem) helmet.getItem();
        List<GeoRenderProvider> providers = new ArrayList<>();
        // The item hands its providers to the consumer. Only the first one is used.
        item.createGeoRenderer(providers::add);
        ArmorStand wearer = TestHost.wearer(null, null, null, null);
        HumanoidModel<?> renderer = providers.get(0).getGeoArmorRenderer(wearer, helmet, EquipmentSlot.HEAD, null);
        assertInstanceOf(LrArmorRenderer.class, renderer);
        // The provider returns the same renderer for the head and the chest.
        assertSame(renderer, providers.get(0).getGeoArmorRenderer(wearer, helmet, EquipmentSlot.CHEST, null));
        var model = ((LrArmorRenderer) renderer).getGeoModel();
        // The helmet takes the shared juggernaut geometry, its own olive texture and the default
        // animation.
        assertEquals("torririx:geo/item/armor/juggernaut_armor.geo.json", model.getModelResource(item).toString());
        assertEquals("torririx:textures/item/armor/olive_juggernaut_armor.png", model.getTextureResource(item).toString());
        assertEquals("torririx:animations/item/armor/default.animation.json", model.getAnimationResource(item).toString());
        GeckoTacticalArmorItem sniper = (GeckoTacticalArmorItem) TestHost.stack("sniper_helmet").getItem();
        // The same model object resolves a different texture when it is given the sniper item, so
        // its resources depend on the item passed in.
        assertEquals("torririx:textures/item/armor/sniper.png", model.getTextureResource(sniper).toString());
        // Checks every GeckoLib piece in the item registry: its model and animation files must
        // exist on the classpath under /assets/<namespace>/<path>.
        for (var piece : BuiltInRegistries.ITEM) {
            if (piece instanceof GeckoTacticalArmorItem gecko) {
                List<GeoRenderProvider> own = new ArrayList<>();
                gecko.createGeoRenderer(own::add);
                var ownModel = ((LrArmorRenderer) own.get(0).getGeoArmorRenderer(wearer, new ItemStack(gecko), EquipmentSlot.HEAD, null)).getGeoModel();
                for (ResourceLocation asset : List.of(ownModel.getModelResource(gecko), ownModel.getAnimationResource(gecko))) {
                    assertNotNull(getClass().getResource("/assets/" + asset.getNamespace() + "/" + asset.getPath()), asset.toString());
                }
            }
        }
    }
}
