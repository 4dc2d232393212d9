/*
 * Drives the armor forge through a TestHost player standing at it. Using the forge opens an
 * ArmorForgeMenu whose store lives in the forge's block entity. Tests fill menu slots directly,
 * then press menu buttons: a selection followed by CRAFT_BUTTON_ID, plate recipes from
 * PLATE_RECIPE_BUTTON_OFFSET, and plate cells from PLATE_SLOT_BUTTON_OFFSET. They check what lands
 * in the player's inventory and what is left. Slot 0 holds the base armor, later slots hold
 * materials, and menu slots 40 to 48 mirror the hotbar.
 */
package dev.torririx.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.torririx.TestHost;
import dev.torririx.block.ArmorForgeBlockEntity;
import dev.torririx.item.ArmorPlateData;
import dev.torririx.item.ModItems;
import dev.torririx.item.PlateLevel;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ArmorForgeMenuTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own player. False asks for
     * the server side; the client case is in clientUseOnlySucceeds.
     */
    private final Player player = TestHost.playerAtForge(false);
    private ArmorForgeMenu menu;

    /**
     * put, craft and the menu checks act on the menu stored here, so each test calls open first.
     */
    private ArmorForgeMenu open() {
        assertEquals(InteractionResult.CONSUME, TestHost.useForge(player));
        menu = (ArmorForgeMenu) player.containerMenu;
        return menu;
    }

    private void put(int slot, ItemStack stack) {
        // Slot.set writes the stack without the slot's placement check, so a test can put any
        // stack anywhere.
        menu.slots.get(slot).set(stack);
    }

    private int inventoryCount(Item item) {
        // Counts only the main inventory list, not armor or offhand.
        return player.getInventory().items.stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    private boolean craft(int selection) {
        // The selection click's own result is ignored; only the craft button decides success.
        menu.clickMenuButton(player, selection);
        return menu.clickMenuButton(player, ArmorForgeMenu.CRAFT_BUTTON_ID);
    }

    @Test
    void usingTheForgeOpensItsStoreWhichSurvivesReopenAndSave() {
        open();
        put(3, new ItemStack(Items.DIAMOND, 5));
        ArmorForgeMenu second = open();
        // The stack put through the first menu shows up in the second, so the contents live in the
        // block entity and not in the menu.
        assertEquals(new ItemStack(Items.DIAMOND, 5), second.slots.get(3).getItem());
        assertTrue(second.stillValid(player));
        // Changing the contents marks the forge's chunk as needing a save.
        assertTrue(player.level().isUnsaved(TestHost.FORGE_POS));

        ArmorForgeBlockEntity forge = (ArmorForgeBlockEntity) player.level().getBlockEntity(TestHost.FORGE_POS);
        CompoundTag saved = forge.saveWithoutMetadata(null);
        ArmorForgeBlockEntity loaded = new ArmorForgeBlockEntity(TestHost.FORGE_POS, forge.getBlockState());
        // Round-trips the forge through NBT into a new block entity and opens a menu on it with
        // container id 9 to check that the diamonds survived.
        loaded.loadWithComponents(saved, null);
        ArmorForgeMenu reloaded = (ArmorForgeMenu) loaded.createMenu(9, player.getInventory(), player);
        assertEquals(new ItemStack(Items.DIAMOND, 5), reloaded.slots.get(3).getItem());
        assertEquals("container.torririx.armor_forge", forge.getDisplayName().getString());

        player.setPos(20.0D, 65.0D, 0.0D);
        // Moving the player 20 blocks away makes the open menu invalid.
        assertFalse(second.stillValid(player));

        // Breaking the forge drops its store instead of losing it.
        player.level().setBlock(TestHost.FORGE_POS, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(List.of(new ItemStack(Items.DIAMOND, 5)), player.level()
                .getEntities(null, new AABB(-1, 63, -1, 2, 66, 2), entity -> entity instanceof ItemEntity)
                .stream().map(entity -> ((ItemEntity) entity).getItem()).toList());
    }

    @Test
    void clientUseOnlySucceeds() {
        Player client = TestHost.playerAtForge(true);
        assertEquals(InteractionResult.SUCCESS, TestHost.useForge(client));
        // On the client, using the forge reports SUCCESS but opens no menu.
        assertNull(client.containerMenu);
    }

    @Test
    void reforgeGivesTheVariantAndTakesScaledCosts() {
        open();
        put(0, ModItems.BASE_CHESTPLATE.get().getDefaultInstance());
        put(1, new ItemStack(Items.LEATHER, 12));
        put(2, new ItemStack(Items.STRING, 18));
        put(3, new ItemStack(Items.IRON_INGOT, 4));
        put(4, new ItemStack(Items.IRON_INGOT, 2));
        put(5, new ItemStack(Items.WHITE_WOOL, 7));
        assertTrue(craft(0));
        assertEquals(1, inventoryCount(TestHost.stack("chemical_protective_chestplate").getItem()));
        assertTrue(menu.slots.get(0).getItem().isEmpty());
        // The iron is taken from both slot 3 and slot 4, 6 in all, and each of those slots ends up
        // empty.
        assertEquals(List.of(true, true, true, true), List.of(menu.slots.get(1).getItem().isEmpty(),
                menu.slots.get(2).getItem().isEmpty(), menu.slots.get(3).getItem().isEmpty(), menu.slots.get(4).getItem().isEmpty()));
        // Seven wool go in and one is left, so the chestplate cost 6.
        assertEquals(1, menu.slots.get(5).getItem().getCount());
    }

    @Test
    void costsScaleByPieceAndTooFewTakeNothing() {
        open();
        // scout: 4 leather, 6 string, 3 iron, 2 green dye; leggings take twice that.
        put(0, ModItems.BASE_LEGGINGS.get().getDefaultInstance());
        put(1, new ItemStack(Items.LEATHER, 8));
        put(2, new ItemStack(Items.STRING, 12));
        put(3, new ItemStack(Items.IRON_INGOT, 6));
        put(4, new ItemStack(Items.GREEN_DYE, 3));
        // Three dye is one short of the 4 the leggings need, so the craft fails and nothing is
        // taken, not even the leather that was enough.
        assertFalse(craft(2));
        assertEquals(8, menu.countAvailable(Items.LEATHER));
        assertEquals(3, menu.countAvailable(Items.GREEN_DYE));
        assertSame(ModItems.BASE_LEGGINGS.get(), menu.slots.get(0).getItem().getItem());

        put(4, new ItemStack(Items.GREEN_DYE, 4));
        assertTrue(craft(2));
        assertEquals(1, inventoryCount(TestHost.stack("scout_leggings").getItem()));
        // A successful craft empties both the dye and the leather.
        assertEquals(0, menu.countAvailable(Items.GREEN_DYE) + menu.countAvailable(Items.LEATHER));

        // A helmet takes the listed counts once; a recipe without a helmet refuses it.
        put(0, ModItems.BASE_HELMET.get().getDefaultInstance());
        put(1, new ItemStack(Items.BLACK_WOOL, 3));
        put(2, new ItemStack(Items.STRING, 2));
        // List order fixes the ids: 49 is the black beret, 52 the light black plate carrier.
        int beret = 49;
        int carrier = 52;
        assertFalse(craft(carrier));
        assertTrue(craft(beret));
        assertEquals(0, menu.countAvailable(Items.BLACK_WOOL) + menu.countAvailable(Items.STRING));
    }

    @Test
    void plateRecipesGiveAPlateOnlyWithAnEmptyBase() {
        open();
        put(1, new ItemStack(Items.DIAMOND, 2));
        // With slot 0 empty, plate recipe 1 turns one diamond into a diamond plate and leaves one
        // of the two.
        assertTrue(craft(ArmorForgeMenu.PLATE_RECIPE_BUTTON_OFFSET + 1));
        assertEquals(1, inventoryCount(ModItems.DIAMOND_REPAIR_PLATE.get()));
        assertEquals(1, menu.countAvailable(Items.DIAMOND));
        // The recipe at the offset itself fails with the one diamond that is left.
        assertFalse(craft(ArmorForgeMenu.PLATE_RECIPE_BUTTON_OFFSET));

        put(0, ModItems.BASE_BOOTS.get().getDefaultInstance());
        // Once slot 0 holds armor, the same plate recipe refuses and keeps the diamond.
        assertFalse(craft(ArmorForgeMenu.PLATE_RECIPE_BUTTON_OFFSET + 1));
        assertEquals(1, menu.countAvailable(Items.DIAMOND));
        assertFalse(menu.clickMenuButton(player, ArmorForgeMenu.PLATE_RECIPE_BUTTON_OFFSET + 3));
        // Offset + 3 and -1 also return false.
        assertFalse(menu.clickMenuButton(player, -1));
    }

    @Test
    void platesInstallStrongestFirstAndComeBackOut() {
        open();
        put(0, TestHost.stack("heavy_plate_chestplate"));
        put(1, ModItems.IRON_REPAIR_PLATE.get().getDefaultInstance());
        put(2, ModItems.NETHERITE_REPAIR_PLATE.get().getDefaultInstance());
        assertTrue(menu.isPlateInstallMode());
        // The netherite plate in slot 2 is chosen over the iron plate in slot 1.
        assertEquals(List.of(new ArmorForgeMenu.Cost(ModItems.NETHERITE_REPAIR_PLATE.get(), 1)), menu.selectedCosts());
        assertTrue(craft(0));
        // Only the next free cell, 1, takes a plate; cell 2 refuses while cell 1 is empty.
        assertFalse(menu.clickMenuButton(player, ArmorForgeMenu.PLATE_SLOT_BUTTON_OFFSET + 2));
        assertTrue(menu.clickMenuButton(player, ArmorForgeMenu.PLATE_SLOT_BUTTON_OFFSET + 1));
        assertEquals(List.of(PlateLevel.HEAVY, PlateLevel.SOFT), menu.installedPlates().stream().map(ArmorPlateData.InstalledPlate::level).toList());
        assertEquals(0, menu.countAvailable(ModItems.IRON_REPAIR_PLATE.get()));

        // Clicking a filled cell takes that plate out into the inventory, and the iron plate moves
        // to the front.
        assertTrue(menu.clickMenuButton(player, ArmorForgeMenu.PLATE_SLOT_BUTTON_OFFSET));
        assertEquals(1, inventoryCount(ModItems.NETHERITE_REPAIR_PLATE.get()));
        assertEquals(List.of(PlateLevel.SOFT), menu.installedPlates().stream().map(ArmorPlateData.InstalledPlate::level).toList());
    }

    @Test
    void fullArmorAndCellsPastItsSlotsRefuse() {
        open();
        put(0, TestHost.stack("rifle_plate_boots", PlateLevel.SOFT, PlateLevel.SOFT));
        put(1, ModItems.DIAMOND_REPAIR_PLATE.get().getDefaultInstance());
        assertEquals(2, menu.plateSlotCount());
        // Two plates fill the boots' two slots, so nothing can be installed and the diamond plate
        // stays.
        assertFalse(menu.canCraftSelected());
        assertFalse(craft(0));
        assertFalse(menu.clickMenuButton(player, ArmorForgeMenu.PLATE_SLOT_BUTTON_OFFSET + 2));
        assertEquals(1, menu.countAvailable(ModItems.DIAMOND_REPAIR_PLATE.get()));

        put(0, TestHost.stack("base_layer_boots"));
        // Armor with no plate slots refuses even cell 0.
        assertEquals(0, menu.plateSlotCount());
        assertFalse(menu.clickMenuButton(player, ArmorForgeMenu.PLATE_SLOT_BUTTON_OFFSET));
    }

    @Test
    void shiftClickSendsArmorToBaseOthersToMaterialsAndBack() {
        open();
        player.getInventory().setItem(0, TestHost.stack("base_layer_helmet"));
        player.getInventory().setItem(1, TestHost.stack("sniper_helmet"));
        player.getInventory().setItem(2, new ItemStack(Items.DIAMOND, 10));
        // Menu slots 40-48 are the hotbar, inventory slots 0-8.
        menu.quickMoveStack(player, 40);
        assertSame(ModItems.BASE_HELMET.get(), menu.slots.get(0).getItem().getItem());
        // The sniper helmet does not move: the call returns an empty stack and the helmet stays in
        // inventory slot 1.
        assertTrue(menu.quickMoveStack(player, 41).isEmpty());
        assertFalse(player.getInventory().getItem(1).isEmpty());
        menu.quickMoveStack(player, 42);
        // A non-armor stack goes to material slot 1 whole.
        assertEquals(10, menu.slots.get(1).getItem().getCount());
        menu.quickMoveStack(player, 0);
        // Shift-clicking the base slot sends the helmet back to the inventory.
        assertTrue(menu.slots.get(0).getItem().isEmpty());
        assertEquals(1, inventoryCount(ModItems.BASE_HELMET.get()));
    }
}
