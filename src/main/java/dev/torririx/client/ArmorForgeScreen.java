/*
 * Client screen for the armor forge menu, with a 4×4 grid that works in three modes set by the
 * menu. In the normal mode it lists craftable selections, filtered by the search box and scrolled
 * by whole rows. In plate install mode the grid shows plate slots. In repair mode it shows empty
 * frames. Every action reaches the server as an inventory button click: the craft id, a plate slot
 * id or a selection id. Each tick the craft button state is refreshed and the scroll offset is
 * clamped again. A cost panel shows available and needed counts, and a rotating armor stand
 * previews the piece to the left of the panel.
 */
package dev.torririx.client;

import dev.torririx.item.ArmorPlateData;
import dev.torririx.item.TacticalArmorItem;
import dev.torririx.menu.ArmorForgeMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class ArmorForgeScreen extends AbstractContainerScreen<ArmorForgeMenu> {
	/**
	 * Pixel size of the preview box drawn outside the main panel.
	 */
	private static final int PREVIEW_WIDTH = 64;
	private static final int PREVIEW_HEIGHT = 104;
	/**
	 * Offset of the grid's first cell from the panel corner; cells sit 18 px apart, so the grid
	 * covers 72×72 px.
	 */
	private static final int VARIANT_X = 10;
	private static final int VARIANT_Y = 62;
	private static final int VARIANT_COLUMNS = 4;
	private static final int VARIANT_ROWS = 4;
	/**
	 * 16 cells are visible at once; scrolling moves by whole rows of four.
	 */
	private static final int VISIBLE_VARIANTS = VARIANT_COLUMNS * VARIANT_ROWS;
	private EditBox searchBox;
	private Button craftButton;
	/**
	 * Counted in rows, not items: the first visible list index is scrollOffset * 4. Kept within
	 * 0..maxScroll() by clampScroll().
	 */
	private int scrollOffset;
	/**
	 * Reused across frames and rebuilt only when the client level changes.
	 */
	private ArmorStand previewStand;

	public ArmorForgeScreen(ArmorForgeMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = 216;
		this.imageHeight = 236;
		this.titleLabelX = 8;
		this.titleLabelY = 6;
		this.inventoryLabelX = 8;
		// The inventory label sits just above the player inventory frames that renderBg draws from
		// y 154.
		this.inventoryLabelY = 140;
	}

	@Override
	protected void init() {
		super.init();
		// Placed inside the 74×18 box that renderBg draws at (8, 40). Its own border is disabled
		// because that box already frames it.
		this.searchBox = new EditBox(font, this.leftPos + 10, this.topPos + 42, 70, 14,
				Component.translatable("container.torririx.armor_forge.search"));
		this.searchBox.setBordered(false);
		this.searchBox.setMaxLength(32);
		// Any text change can reorder or shrink the filtered list, so the view jumps back to the
		// first row.
		this.searchBox.setResponder(value -> {
			this.scrollOffset = 0;
			clampScroll();
		});
		this.addRenderableWidget(this.searchBox);
		this.craftButton = Button.builder(Component.translatable("container.torririx.armor_forge.craft"), button -> {
			if (this.minecraft != null && this.minecraft.gameMode != null) {
				// Asks the menu to craft or install the current selection
				this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ArmorForgeMenu.CRAFT_BUTTON_ID);
			}
		}).bounds(this.leftPos + 132, this.topPos + 112, 56, 16).build();
		this.addRenderableWidget(this.craftButton);
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		// Refreshed every tick because the menu's state changes as slots change. The label
		// switches to the install text in plate install mode.
		this.craftButton.active = this.menu.canCraftSelected();
		this.craftButton.setMessage(Component.translatable(this.menu.isPlateInstallMode()
				? "container.torririx.armor_forge.install"
				: "container.torririx.armor_forge.craft"));
		// Clamped here as well as on search changes, since the filtered list can shrink when slot
		// contents change while the text stays the same.
		clampScroll();
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		int x = this.leftPos;
		int y = this.topPos;
		graphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF2E302D);
		graphics.fill(x + 4, y + 14, x + this.imageWidth - 4, y + 134, 0xFF383A36);
		graphics.fill(x + 4, y + 148, x + this.imageWidth - 4, y + this.imageHeight - 4, 0xFF303236);
		frame(graphics, x + 72, y + VARIANT_Y - 42, 0xFFFF3434);
		framedBox(graphics, x + 8, y + 40, 74, 18, 0xFFFFFFFF, 0xFF202220);
		drawVariantGrid(graphics, x, y);
		drawScrollbar(graphics, x, y);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 4; col++) {
				frame(graphics, x + 128 + col * 18, y + 20 + row * 18, 0xFFC47A4A);
			}
		}
		framedBox(graphics, x + 96, y + 86, 104, 44, 0xFF1677D2, 0xFF30343A);
		// Frames for the 27 main inventory cells, then the 9 hotbar cells below them, on an 18 px
		// pitch.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				frame(graphics, x + 8 + col * 18, y + 154 + row * 18, 0xFF8B8F93);
			}
		}
		for (int col = 0; col < 9; col++) {
			frame(graphics, x + 8 + col * 18, y + 212, 0xFF8B8F93);
		}
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		// renderLabels draws relative to the panel's top-left corner, which is why renderCostPanel
		// uses small fixed coordinates.
		graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0xE6E6E6, false);
		graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xC9CDD1, false);
		renderCostPanel(graphics);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The preview is drawn after super.render so it lies on top of the panel, and the tooltip
		// comes last so nothing covers it.
		super.render(graphics, mouseX, mouseY, partialTick);
		renderArmorPreview(graphics, partialTick);
		renderTooltip(graphics, mouseX, mouseY);
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// While the search box is focused it gets keys first. The inventory key is swallowed so
		// that typing its letter does not close the screen.
		if (this.searchBox != null && this.searchBox.isFocused()) {
			if (this.searchBox.keyPressed(keyCode, scanCode, modifiers)) {
				return true;
			}
			if (this.minecraft != null && this.minecraft.options.keyInventory.matches(keyCode, scanCode)) {
				return true;
			}
		}
		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (this.searchBox != null && this.searchBox.isFocused() && this.searchBox.charTyped(codePoint, modifiers)) {
			return true;
		}
		return super.charTyped(codePoint, modifiers);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Left clicks inside the grid are handled here; anything else falls through to normal slot
		// handling.
		if (button == 0 && clickVariant(mouseX, mouseY)) {
			return true;
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (isInVariantArea(mouseX, mouseY)) {
			// signum makes each wheel notch move exactly one row whatever the scroll magnitude.
			// Scrolling up gives a positive value and so lowers the offset.
			this.scrollOffset -= (int) Math.signum(scrollY);
			clampScroll();
			return true;
		}
		return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
	}

	private boolean clickVariant(double mouseX, double mouseY) {
		// Repair mode has nothing to pick in the grid, so the click is left to the base class.
		if (this.minecraft == null || this.minecraft.gameMode == null || this.menu.isRepairMode() || !isInVariantArea(mouseX, mouseY)) {
			return false;
		}
		if (this.menu.isPlateInstallMode()) {
			// Plate slots map directly to grid cells, with no scroll offset. For example, the
			// third cell of the second row is index 6, and it sends PLATE_SLOT_BUTTON_OFFSET + 6.
			int plateSlot = variantIndexAt(mouseX, mouseY);
			if (plateSlot >= 0 && plateSlot < this.menu.plateSlotCount()) {
				this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, ArmorForgeMenu.PLATE_SLOT_BUTTON_OFFSET + plateSlot);
				return true;
			}
			return false;
		}
		int visibleIndex = variantIndexAt(mouseX, mouseY);
		List<Integer> filtered = filteredSelectionIds();
		// Example: with scrollOffset 2 and visible index 5, listIndex is 8 + 5 = 13. The id sent
		// is filtered.get(13), which is either a recipe index or a plate recipe id.
		int listIndex = this.scrollOffset * VARIANT_COLUMNS + visibleIndex;
		if (listIndex < 0 || listIndex >= filtered.size()) {
			return false;
		}
		this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, filtered.get(listIndex));
		return true;
	}

	/**
	 * Callers check isInVariantArea first, so relX and relY lie in 0..71. For example, relX 40 and
	 * relY 20 give column 2, row 1 and index 6.
	 */
	private int variantIndexAt(double mouseX, double mouseY) {
		int relX = (int) mouseX - this.leftPos - VARIANT_X;
		int relY = (int) mouseY - this.topPos - VARIANT_Y;
		int col = relX / 18;
		int row = relY / 18;
		return row * VARIANT_COLUMNS + col;
	}

	private void drawVariantGrid(GuiGraphics graphics, int x, int y) {
		if (this.menu.isPlateInstallMode()) {
			drawPlateSlots(graphics, x, y);
			return;
		}
		List<Integer> filtered = filteredSelectionIds();
		int start = this.scrollOffset * VARIANT_COLUMNS;
		for (int row = 0; row < VARIANT_ROWS; row++) {
			for (int col = 0; col < VARIANT_COLUMNS; col++) {
				int slotX = x + VARIANT_X + col * 18;
				int slotY = y + VARIANT_Y + row * 18;
				int listIndex = start + row * VARIANT_COLUMNS + col;
				// A cell is highlighted when its selection id equals the menu's selected id. Cells
				// past the end of the list are never highlighted.
				boolean selected = listIndex < filtered.size() && filtered.get(listIndex) == this.menu.selectedRecipeIndex();
				frame(graphics, slotX, slotY, selected ? 0xFFFFFF66 : 0xFF27B24C);
				// In repair mode only the empty frames are drawn.
				if (!this.menu.isRepairMode() && listIndex < filtered.size()) {
					ItemStack stack = this.menu.outputForSelection(filtered.get(listIndex));
					graphics.renderItem(stack, slotX, slotY);
					graphics.renderItemDecorations(this.font, stack, slotX, slotY);
				}
			}
		}
	}

	private void drawPlateSlots(GuiGraphics graphics, int x, int y) {
		// The first plateSlotCount cells get the normal frame and the remaining cells a dimmer
		// one. Installed plates fill cells in list order, each shown as the item for its level.
		int slots = this.menu.plateSlotCount();
		List<ArmorPlateData.InstalledPlate> plates = this.menu.installedPlates();
		for (int row = 0; row < VARIANT_ROWS; row++) {
			for (int col = 0; col < VARIANT_COLUMNS; col++) {
				int index = row * VARIANT_COLUMNS + col;
				int slotX = x + VARIANT_X + col * 18;
				int slotY = y + VARIANT_Y + row * 18;
				if (index < slots) {
					frame(graphics, slotX, slotY, 0xFF27B24C);
					if (index < plates.size()) {
						ItemStack stack = new ItemStack(ArmorPlateData.itemForPlateLevel(plates.get(index).level()));
						graphics.renderItem(stack, slotX, slotY);
					}
				} else {
					frame(graphics, slotX, slotY, 0xFF45624D);
				}
			}
		}
	}

	private void drawScrollbar(GuiGraphics graphics, int x, int y) {
		int trackX = x + 4;
		int trackY = y + VARIANT_Y;
		// The track is 70 px. The thumb shrinks as scrollable rows grow, never below 12 px, and
		// fills the track when nothing scrolls. Example: with maxScroll 4 the thumb is 70/5 = 14
		// px, and at offset 2 it starts (70 − 14) * 2 / 4 = 28 px down.
		int trackHeight = 70;
		graphics.fill(trackX, trackY, trackX + 2, trackY + trackHeight, 0xFFE8E8E8);
		int maxScroll = maxScroll();
		int thumbHeight = maxScroll == 0 ? trackHeight : Math.max(12, trackHeight / (maxScroll + 1));
		int thumbY = trackY + (maxScroll == 0 ? 0 : (trackHeight - thumbHeight) * this.scrollOffset / maxScroll);
		graphics.fill(trackX - 1, thumbY, trackX + 3, thumbY + thumbHeight, 0xFF9AA7B1);
	}

	/**
	 * Called from renderLabels, so its coordinates are panel-relative. A header chosen by mode is
	 * followed by one 12 px row per cost, coloured by whether enough of the item is in reach.
	 */
	private void renderCostPanel(GuiGraphics graphics) {
		int panelX = 100;
		int panelY = 90;
		ArmorItem.Type type = this.menu.baseType();
		ItemStack selectedOutput = this.menu.outputForSelection(this.menu.selectedRecipeIndex());
		// With no base armor type and nothing selected, only a prompt is shown.
		if (type == null && selectedOutput.isEmpty()) {
			graphics.drawString(this.font, Component.translatable("container.torririx.armor_forge.select_plate"), panelX, panelY, 0xC9CDD1, false);
			return;
		}
		if (this.menu.isPlateInstallMode()) {
			graphics.drawString(this.font, Component.translatable("container.torririx.armor_forge.plate_slots", this.menu.installedPlates().size(), this.menu.plateSlotCount()), panelX, panelY, 0xE6E6E6, false);
		} else if (this.menu.isRepairMode()) {
			graphics.drawString(this.font, Component.translatable("container.torririx.armor_forge.repair_cost"), panelX, panelY, 0xE6E6E6, false);
		} else {
			if (type == null) {
				graphics.drawString(this.font, selectedOutput.getHoverName(), panelX, panelY, 0xE6E6E6, false);
			} else {
				ItemStack output = this.menu.outputForRecipe(this.menu.selectedRecipeIndex());
				graphics.drawString(this.font, output.isEmpty() ? Component.translatable("container.torririx.armor_forge.select_variant") : output.getHoverName(), panelX, panelY, 0xE6E6E6, false);
			}
		}
		int row = 0;
		for (ArmorForgeMenu.Cost cost : this.menu.selectedCosts()) {
			// In repair or plate install mode, or without a base type, the cost's flat count
			// applies. Otherwise countFor takes the amount for that armor piece type.
			int needed = this.menu.isRepairMode() || type == null || this.menu.isPlateInstallMode()
					? cost.count()
					: cost.countFor(type);
			int available = this.menu.countAvailable(cost.item());
			int color = available >= needed ? 0x7FAE6B : 0xD76767;
			ItemStack icon = new ItemStack(cost.item());
			int itemY = panelY + 12 + row * 12;
			graphics.renderItem(icon, panelX, itemY - 4);
			graphics.drawString(this.font, available + "/" + needed, panelX + 18, itemY, color, false);
			row++;
		}
	}

	private void renderArmorPreview(GuiGraphics graphics, float partialTick) {
		if (this.minecraft == null || this.minecraft.player == null) {
			return;
		}
		PreviewArmor preview = previewArmor();
		if (preview.stack().isEmpty()) {
			return;
		}
		// Sits 8 px left of the panel but never nearer than 4 px to the screen edge, so on narrow
		// screens it overlaps the panel.
		int x = Math.max(4, this.leftPos - PREVIEW_WIDTH - 8);
		int y = this.topPos + 18;
		framedBox(graphics, x, y, PREVIEW_WIDTH, PREVIEW_HEIGHT, 0xFF59616A, 0xFF202326);
		renderArmorPiecePreview(graphics, x + 4, y + 4, x + PREVIEW_WIDTH - 4, y + PREVIEW_HEIGHT - 4, preview, partialTick);
	}

	/**
	 * In install mode the base stack itself is shown. Otherwise the selected recipe's item for the
	 * base type is shown. With no base type, which is the plate recipe listing, nothing is shown.
	 */
	private PreviewArmor previewArmor() {
		if (this.menu.isPlateInstallMode()) {
			ItemStack base = this.menu.baseStack();
			if (base.getItem() instanceof TacticalArmorItem armor) {
				return new PreviewArmor(base, slotFor(armor.getType()));
			}
			return PreviewArmor.EMPTY;
		}
		int selected = this.menu.selectedRecipeIndex();
		if (selected < 0 || selected >= this.menu.recipes().size()) {
			return PreviewArmor.EMPTY;
		}
		ArmorForgeMenu.ForgeRecipe recipe = this.menu.recipes().get(selected);
		ArmorItem.Type type = this.menu.baseType();
		if (type == null || recipe.itemFor(type) == null) {
			return PreviewArmor.EMPTY;
		}
		return new PreviewArmor(new ItemStack(recipe.itemFor(type)), slotFor(type));
	}

	private void renderArmorPiecePreview(GuiGraphics graphics, int x1, int y1, int x2, int y2, PreviewArmor preview, float partialTick) {
		ArmorStand stand = previewStand();
		if (stand == null) {
			return;
		}
		// All four armor slots are cleared first because the stand is reused and the previous
		// piece may sit in another slot. A copy is equipped so the stand never holds the menu's
		// own stack.
		stand.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		stand.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		stand.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
		stand.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		stand.setItemSlot(preview.slot(), preview.stack().copy());
		// Game time plus partialTick makes the angle grow by 0.025 per tick, so the rotation is
		// smooth between ticks.
		float angle = this.minecraft.level == null ? 0.0F : (this.minecraft.level.getGameTime() + partialTick) * 0.025F;
		InventoryScreen.renderEntityInInventoryFollowsAngle(graphics, x1, y1, x2, y2, 42, 0.0625F, angle, 0.05F, stand);
	}

	private ArmorStand previewStand() {
		if (this.minecraft == null || this.minecraft.level == null) {
			return null;
		}
		// A new stand is built when the level changes, so the preview never points at a level the
		// client has left. Invisibility and no base plate leave only the armor visible.
		if (this.previewStand == null || this.previewStand.level() != this.minecraft.level) {
			this.previewStand = new ArmorStand(EntityType.ARMOR_STAND, this.minecraft.level);
			this.previewStand.setInvisible(true);
			this.previewStand.setNoBasePlate(true);
			this.previewStand.setShowArms(false);
			this.previewStand.setNoGravity(true);
		}
		return this.previewStand;
	}

	private static EquipmentSlot slotFor(ArmorItem.Type type) {
		return switch (type) {
			case HELMET -> EquipmentSlot.HEAD;
			// BODY shares the chest slot, since the switch must map every armor type to a slot.
			case CHESTPLATE, BODY -> EquipmentSlot.CHEST;
			case LEGGINGS -> EquipmentSlot.LEGS;
			case BOOTS -> EquipmentSlot.FEET;
		};
	}

	/**
	 * Returns selection ids, not list positions, and is rebuilt on every call from drawing, clicks
	 * and clamping. The lower-cased, trimmed query matches if it is empty or appears in either the
	 * hover name or the item's string form. With no base type the ids are
	 * PLATE_RECIPE_BUTTON_OFFSET + i. Otherwise they are recipe indices, and recipes with no
	 * output for the base are skipped.
	 */
	private List<Integer> filteredSelectionIds() {
		List<Integer> filtered = new ArrayList<>();
		if (this.menu.isRepairMode() || this.menu.isPlateInstallMode()) {
			return filtered;
		}
		String query = this.searchBox == null ? "" : this.searchBox.getValue().toLowerCase(Locale.ROOT).trim();
		if (this.menu.baseType() == null) {
			for (int i = 0; i < this.menu.plateRecipes().size(); i++) {
				int selectionId = ArmorForgeMenu.PLATE_RECIPE_BUTTON_OFFSET + i;
				ItemStack output = this.menu.outputForSelection(selectionId);
				String name = output.getHoverName().getString().toLowerCase(Locale.ROOT);
				if (query.isEmpty() || name.contains(query) || output.getItem().toString().toLowerCase(Locale.ROOT).contains(query)) {
					filtered.add(selectionId);
				}
			}
			return filtered;
		}
		for (int i = 0; i < this.menu.recipes().size(); i++) {
			ItemStack output = this.menu.outputForRecipe(i);
			if (output.isEmpty()) {
				continue;
			}
			String name = output.getHoverName().getString().toLowerCase(Locale.ROOT);
			if (query.isEmpty() || name.contains(query) || output.getItem().toString().toLowerCase(Locale.ROOT).contains(query)) {
				filtered.add(i);
			}
		}
		return filtered;
	}

	private boolean isInVariantArea(double mouseX, double mouseY) {
		int x = this.leftPos + VARIANT_X;
		int y = this.topPos + VARIANT_Y;
		// Half-open bounds over the 72×72 px grid, so a point on the right or bottom edge lies
		// outside it.
		return mouseX >= x && mouseX < x + VARIANT_COLUMNS * 18 && mouseY >= y && mouseY < y + VARIANT_ROWS * 18;
	}

	private void clampScroll() {
		this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxScroll()));
	}

	private int maxScroll() {
		int size = filteredSelectionIds().size();
		// Ceiling division of the items beyond the first 16 into rows. For example, 21 items give
		// (21 − 16 + 3) / 4 = 2. For 10 items the numerator −3 truncates to 0, and max keeps the
		// result at 0.
		return Math.max(0, (size - VISIBLE_VARIANTS + VARIANT_COLUMNS - 1) / VARIANT_COLUMNS);
	}

	/**
	 * Draws a 1 px border around a 16×16 cell, 18×18 in all, and fills the inside so earlier
	 * drawing is covered.
	 */
	private static void frame(GuiGraphics graphics, int x, int y, int color) {
		graphics.fill(x - 1, y - 1, x + 17, y, color);
		graphics.fill(x - 1, y + 16, x + 17, y + 17, color);
		graphics.fill(x - 1, y, x, y + 16, color);
		graphics.fill(x + 16, y, x + 17, y + 16, color);
		graphics.fill(x, y, x + 16, y + 16, 0xFF1B1C1B);
	}

	/**
	 * The whole rectangle is filled with the border colour, then the inside is refilled, which
	 * leaves a 1 px border.
	 */
	private static void framedBox(GuiGraphics graphics, int x, int y, int w, int h, int border, int fill) {
		graphics.fill(x, y, x + w, y + h, border);
		graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, fill);
	}

	private record PreviewArmor(ItemStack stack, EquipmentSlot slot) {
		/**
		 * Its stack is empty, so renderArmorPreview returns before the slot is ever read.
		 */
		private static final PreviewArmor EMPTY = new PreviewArmor(ItemStack.EMPTY, EquipmentSlot.CHEST);
	}
}
