/*
 * These tests drive the forge screen the way a player would. Before each test, a server-side use
 * of the forge opens its menu, the Minecraft singleton is pointed at the test's player and level,
 * and the registered factory builds the screen at 400 x 300. Helpers turn a grid cell index into
 * click coordinates, scroll the grid, and render after a tick so that drawn items, texts and
 * entities can be asserted. The tests cover crafting a plate with no base, the cost panel and
 * preview, search and scroll limits, and installing plates.
 */
package dev.torririx.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.torririx.TestHost;
import dev.torririx.item.ModItems;
import dev.torririx.menu.ArmorForgeMenu;
import dev.torririx.menu.ModMenus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The screen is 400 x 300, so the panel's corner is at (92, 32) and the variant grid at (102, 94). */
class ArmorForgeScreenTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own level, forge
     * and player.
     */
    private final Player player = TestHost.playerAtForge(false);
    private final Minecraft minecraft = Minecraft.getInstance();
    private ArmorForgeMenu menu;
    private ArmorForgeScreen screen;

    @BeforeEach
    void open() {
        TestHost.useForge(player);
        menu = (ArmorForgeMenu) player.containerMenu;
        // Points the client singleton at this player and level before the screen is created and
        // initialised.
        minecraft.player = player;
        minecraft.level = player.level();
        screen = (ArmorForgeScreen) TestHost.LOADED.menuScreens().getScreen(ModMenus.ARMOR_FORGE.get())
                .create(menu, player.getInventory(), Component.translatable("container.torririx.armor_forge"));
        minecraft.setScreen(screen);
        // All hard-coded click coordinates below assume this 400 x 300 size.
        screen.init(minecraft, 400, 300);
    }

    private void clickCell(int cell) {
        // The grid has 4 columns with an 18-pixel pitch, and the +8 aims at the centre of a cell.
        // For example, cell 9 is column 1, row 2, so the click lands at (128, 138).
        screen.mouseClicked(102 + (cell % 4) * 18 + 8, 94 + (cell / 4) * 18 + 8, 0);
    }

    private void scroll(int times, double direction) {
        for (int i = 0; i < times; i++) {
            // The point (110, 100) lies inside the grid. A direction of -1 moves down the list and
            // +1 moves back up.
            screen.mouseScrolled(110, 100, 0, direction);
        }
    }

    private GuiGraphics render() {
        screen.tick();
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        return graphics;
    }

    private Button craftButton() {
        // The children are listed with the search box at index 0 and the craft button at index 1.
        return (Button) screen.children().get(1);
    }

    @Test
    void withNoBaseTheGridOffersPlatesAndCraftMakesOne() {
        GuiGraphics graphics = render();
        // With no base in slot 0, the first three drawn items are the three repair plates.
        assertEquals(List.of(ModItems.IRON_REPAIR_PLATE.get(), ModItems.DIAMOND_REPAIR_PLATE.get(), ModItems.NETHERITE_REPAIR_PLATE.get()),
                graphics.items().subList(0, 3).stream().map(ItemStack::getItem).toList());
        assertTrue(graphics.texts().containsAll(List.of("item.torririx.iron_repair_plate", "0/1")));
        assertEquals("container.torririx.armor_forge.craft", craftButton().getMessage().getString());
        // The craft button stays inactive until the material requirement is met.
        assertFalse(craftButton().active);

        // Slot 1 is the first material slot, next to base slot 0.
        menu.slots.get(1).set(new ItemStack(Items.IRON_INGOT, 1));
        render();
        assertTrue(craftButton().active);
        // Clicks the craft button at panel offset (140, 120).
        screen.mouseClicked(92 + 140, 32 + 120, 0);
        assertEquals(1, player.getInventory().items.stream().filter(stack -> stack.getItem() == ModItems.IRON_REPAIR_PLATE.get()).count());

        clickCell(1);
        // Grid cell 1 maps to the plate recipes, shifted by PLATE_RECIPE_BUTTON_OFFSET.
        assertEquals(ArmorForgeMenu.PLATE_RECIPE_BUTTON_OFFSET + 1, menu.selectedRecipeIndex());
    }

    @Test
    void costPanelAndPreviewFollowTheSelectedVariant() {
        menu.slots.get(0).set(ModItems.BASE_CHESTPLATE.get().getDefaultInstance());
        menu.slots.get(1).set(new ItemStack(Items.LEATHER, 12));
        clickCell(0);
        assertEquals(0, menu.selectedRecipeIndex());
        GuiGraphics graphics = render();
        // One cost line is met at 12/12 and two are unmet at 0/18 and 0/6, so crafting stays off.
        assertTrue(graphics.texts().containsAll(List.of("item.torririx.chemical_protective_chestplate", "12/12", "0/18", "0/6")));
        assertFalse(craftButton().active);
        // The preview entity wears the chosen variant in its chest slot and nothing on its head.
        LivingEntity stand = graphics.entities().get(0);
        assertSame(TestHost.stack("chemical_protective_chestplate").getItem(), stand.getItemBySlot(EquipmentSlot.CHEST).getItem());
        assertTrue(stand.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
    }

    @Test
    void searchFiltersAndScrollStaysInRange() {
        menu.slots.get(0).set(ModItems.BASE_CHESTPLATE.get().getDefaultInstance());
        EditBox search = (EditBox) screen.children().get(0);
        // Panel offset (15, 47) falls on the search box, so this click focuses it.
        screen.mouseClicked(92 + 15, 32 + 47, 0);
        assertTrue(search.isFocused());
        "Ghillie".chars().forEach(c -> screen.charTyped((char) c, 0));
        scroll(3, -1.0D);
        clickCell(8);
        // With the filter on, cell 8 selects recipe 31. Cell 9 is empty, so clicking it keeps 31.
        assertEquals(31, menu.selectedRecipeIndex());
        clickCell(9);
        assertEquals(31, menu.selectedRecipeIndex());
        clickCell(0);
        assertEquals(23, menu.selectedRecipeIndex());

        // The inventory key is swallowed while typing, and closes the screen otherwise.
        assertTrue(screen.keyPressed(69, 0, 0));
        assertSame(screen, minecraft.screen);
        // Seven of these key presses erase the seven typed letters.
        for (int i = 0; i < 7; i++) {
            screen.keyPressed(259, 0, 0);
        }
        assertEquals("", search.getValue());

        // Finds the highest recipe index that has a chestplate item.
        int lastChest = 0;
        for (int i = 0; i < menu.recipes().size(); i++) {
            lastChest = menu.recipes().get(i).itemFor(ArmorItem.Type.CHESTPLATE) != null ? i : lastChest;
        }
        // 231 chest variants: scrolled to the end, the grid shows entries 216-230 and its last cell is empty.
        scroll(100, -1.0D);
        // The last cell is empty once the grid is scrolled to the end, so the selection stays at
        // 23.
        clickCell(15);
        assertEquals(23, menu.selectedRecipeIndex());
        clickCell(14);
        assertEquals(lastChest, menu.selectedRecipeIndex());
        // Scrolling back up to the top makes cell 1 select recipe 1 again.
        scroll(100, 1.0D);
        clickCell(1);
        assertEquals(1, menu.selectedRecipeIndex());

        search.setFocused(false);
        // Without focus, the same key closes the screen and leaves Minecraft.screen null.
        assertTrue(screen.keyPressed(69, 0, 0));
        assertNull(minecraft.screen);
    }

    @Test
    void installModeShowsPlateCells() {
        // A plated chestplate as the base, with iron plates as material, puts the forge in install
        // mode.
        menu.slots.get(0).set(TestHost.stack("rifle_plate_chestplate"));
        menu.slots.get(1).set(new ItemStack(ModItems.IRON_REPAIR_PLATE.get(), 2));
        GuiGraphics graphics = render();
        assertTrue(graphics.texts().contains("container.torririx.armor_forge.plate_slots[0, 2]"));
        assertEquals("container.torririx.armor_forge.install", craftButton().getMessage().getString());
        assertTrue(craftButton().active);

        clickCell(1);
        clickCell(2);
        // Clicking cells 1 and then 2 installs no plate.
        assertEquals(0, menu.installedPlates().size());
        clickCell(0);
        clickCell(1);
        // After clicking cells 0 and 1, the slot text reads [2, 2] and the install button turns
        // inactive.
        assertTrue(render().texts().contains("container.torririx.armor_forge.plate_slots[2, 2]"));
        assertFalse(craftButton().active);
        clickCell(0);
        assertEquals(1, menu.installedPlates().size());
        // After the next click on cell 0, one plate is installed and a single iron plate stack is
        // in the inventory.
        assertEquals(1, player.getInventory().items.stream().filter(stack -> stack.getItem() == ModItems.IRON_REPAIR_PLATE.get()).count());
    }
}
