/*
 * Runs the armor forge container: one base slot, twelve material slots and the player's 36
 * inventory slots, which turns base-layer armor into tactical pieces, crafts repair plates and
 * puts plates into or takes them out of tactical armor. Button ids from clickMenuButton either
 * move the shared selection index or start craftSelected and clickPlateSlot, which check and
 * consume stock in the material slots through countItem and consumeItem. What the craft button
 * does depends on the base slot: tactical non-base armor there means plate installation. The
 * selected plate recipe is used whenever no tactical armor is there, and any other selection means
 * an armor recipe. The selection is kept in a DataSlot so the client screen sees the same value
 * the server acts on.
 */
package dev.torririx.menu;

import dev.torririx.item.ArmorPlateData;
import dev.torririx.item.MnluUniformCatalog;
import dev.torririx.item.ModItems;
import dev.torririx.item.PlateLevel;
import dev.torririx.item.TacticalArmorItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ArmorForgeMenu extends AbstractContainerMenu {
    public static final int BASE_SLOT = 0;
    public static final int MATERIAL_START = 1;
    public static final int MATERIAL_COUNT = 12;
    public static final int CRAFT_BUTTON_ID = 1000;
    public static final int PLATE_RECIPE_BUTTON_OFFSET = 2000;
    public static final int PLATE_SLOT_BUTTON_OFFSET = 3000;

    /**
     * Evaluates to 13, so menu slots 0 to 12 belong to the forge and slots 13 to 48 to the player,
     * matching the order in which the constructor adds them.
     */
    private static final int PLAYER_INV_START = BASE_SLOT + 1 + MATERIAL_COUNT;
    private static final int PLAYER_INV_COUNT = 36;

    private final Container inputs;
    private final List<ForgeRecipe> recipes;
    private final List<PlateRecipe> plateRecipes;
    private final DataSlot selectedRecipeData;
    /**
     * Starts at the plate offset, so a new menu opens with the first plate recipe selected rather
     * than armor recipe 0. The value is either an armor recipe index (0 to size minus 1) or 2000
     * plus a plate recipe index.
     */
    private int selectedRecipeIndex = PLATE_RECIPE_BUTTON_OFFSET;

    public ArmorForgeMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new SimpleContainer(BASE_SLOT + 1 + MATERIAL_COUNT));
    }

    public ArmorForgeMenu(int containerId, Inventory playerInventory, Container inputs) {
        super(ModMenus.ARMOR_FORGE.get(), containerId);
        this.inputs = inputs;
        this.recipes = buildRecipes();
        this.plateRecipes = buildPlateRecipes();
        // Registering the field through a DataSlot makes broadcastChanges carry the server's
        // selection to the client copy of the menu.
        this.selectedRecipeData = this.addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return selectedRecipeIndex;
            }

            @Override
            public void set(int value) {
                selectedRecipeIndex = value;
            }
        });

        // The base slot takes only base layers or tactical armor, one item at a time, because each
        // craft or plate action works on a single piece.
        this.addSlot(new Slot(inputs, BASE_SLOT, 72, 20) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isBaseLayer(stack) || stack.getItem() instanceof TacticalArmorItem;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                // Material slots are filled row by row, so container index 1 is the top-left cell
                // and index 12 the bottom-right one.
                this.addSlot(new Slot(inputs, MATERIAL_START + row * 4 + col, 128 + col * 18, 20 + row * 18));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 are the three main rows, added before the
                // hotbar (0 to 8) so the menu slot order is main rows first.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 154 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 212));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return inputs.stillValid(player);
    }

    /**
     * Ranges are tested in a fixed order: 1000 crafts, 3000 to 3015 acts on a plate slot, 2000 up
     * to 2000 plus the plate recipe count selects a plate recipe, and anything else is treated as
     * an armor recipe index. For example, id 2001 selects the second plate recipe and id 3002 acts
     * on plate slot 2. Unmatched ids return false and leave the selection unchanged.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == CRAFT_BUTTON_ID) {
            return craftSelected(player);
        }
        // Plate slot buttons cover up to 16 slots
        if (id >= PLATE_SLOT_BUTTON_OFFSET && id < PLATE_SLOT_BUTTON_OFFSET + 16) {
            return clickPlateSlot(player, id - PLATE_SLOT_BUTTON_OFFSET);
        }
        if (id >= PLATE_RECIPE_BUTTON_OFFSET && id < PLATE_RECIPE_BUTTON_OFFSET + plateRecipes.size()) {
            // The raw id is stored, not id minus 2000, which is how isPlateSelection later tells
            // plate selections apart from armor recipe indices.
            selectedRecipeData.set(id);
            broadcastChanges();
            return true;
        }
        if (id < 0 || id >= recipes.size()) {
            return false;
        }
        selectedRecipeData.set(id);
        broadcastChanges();
        return true;
    }

    /**
     * Shift-click routing: a stack from the player's slots goes to the base slot if it qualifies
     * as a base, otherwise into the twelve material slots. A stack from any forge slot goes back
     * to the player's 36 slots. Returning empty reports that nothing moved, and returning the copy
     * of the original stack reports that a move happened.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();

        if (index >= PLAYER_INV_START) {
            if (isBaseLayer(stack) || stack.getItem() instanceof TacticalArmorItem) {
                if (!this.moveItemStackTo(stack, BASE_SLOT, BASE_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(stack, MATERIAL_START, PLAYER_INV_START, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, PLAYER_INV_START, PLAYER_INV_START + PLAYER_INV_COUNT, false)) {
            return ItemStack.EMPTY;
        }

        // moveItemStackTo shrinks the stack in place. An emptied slot is cleared, and a partly
        // moved one is only marked changed.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        return copy;
    }

    public List<ForgeRecipe> recipes() {
        return recipes;
    }

    public List<PlateRecipe> plateRecipes() {
        return plateRecipes;
    }

    public int selectedRecipeIndex() {
        return selectedRecipeIndex;
    }

    /**
     * Named base layers map straight to their piece type. Any other armor item reports its own
     * type, and an empty or non-armor slot gives null, which every caller treats as "cannot
     * craft".
     */
    public ArmorItem.Type baseType() {
        var item = inputs.getItem(BASE_SLOT).getItem();
        if (item == ModItems.BASE_HELMET.get()) {
            return ArmorItem.Type.HELMET;
        }
        if (item == ModItems.BASE_CHESTPLATE.get()) {
            return ArmorItem.Type.CHESTPLATE;
        }
        if (item == ModItems.BASE_LEGGINGS.get()) {
            return ArmorItem.Type.LEGGINGS;
        }
        if (item == ModItems.BASE_BOOTS.get()) {
            return ArmorItem.Type.BOOTS;
        }
        if (item instanceof ArmorItem armorItem) {
            return armorItem.getType();
        }
        return null;
    }

    public ItemStack baseStack() {
        return inputs.getItem(BASE_SLOT).copy();
    }

    /**
     * Gives the preview item for an armor recipe: empty when the base has no type, the index is
     * out of range, or the recipe has no piece for that type. For example, a helmet-only recipe on
     * a base chestplate returns empty.
     */
    public ItemStack outputForRecipe(int recipeIndex) {
        ArmorItem.Type type = baseType();
        if (type == null || recipeIndex < 0 || recipeIndex >= recipes.size() || isRepairMode()) {
            return ItemStack.EMPTY;
        }
        Item item = recipes.get(recipeIndex).itemFor(type);
        return item == null ? ItemStack.EMPTY : new ItemStack(item);
    }

    /**
     * Plate ids preview their plate item regardless of the base slot. Any other id is passed on as
     * an armor recipe index.
     */
    public ItemStack outputForSelection(int selectionId) {
        if (selectionId >= PLATE_RECIPE_BUTTON_OFFSET && selectionId < PLATE_RECIPE_BUTTON_OFFSET + plateRecipes.size()) {
            return new ItemStack(plateRecipes.get(selectionId - PLATE_RECIPE_BUTTON_OFFSET).output());
        }
        return outputForRecipe(selectionId);
    }

    /**
     * Mirrors the branch order of craftSelected. Installation shows one unit of the plate that
     * would be used, and a plate recipe shows its costs only while the base slot is empty. An
     * armor recipe returns its stored cost list, whose counts countFor scales per piece type when
     * crafting. A plate selection with a non-tactical item in the base slot falls through to the
     * range check: 2000 is out of range, so the list is empty.
     */
    public List<Cost> selectedCosts() {
        if (isPlateInstallMode()) {
            Item plate = bestInstallablePlateItem();
            return plate == null ? List.of() : List.of(new Cost(plate, 1));
        }
        if (isPlateSelection() && inputs.getItem(BASE_SLOT).isEmpty()) {
            return plateRecipes.get(selectedRecipeIndex - PLATE_RECIPE_BUTTON_OFFSET).costs();
        }
        if (selectedRecipeIndex < 0 || selectedRecipeIndex >= recipes.size()) {
            return List.of();
        }
        return recipes.get(selectedRecipeIndex).costs();
    }

    /**
     * Uses the same three-way branch as craftSelected, so the enabled state of the craft button
     * follows the action the click would take.
     */
    public boolean canCraftSelected() {
        if (isPlateInstallMode()) {
            return canInstallPlate();
        }
        if (isPlateSelection()) {
            return canCraftPlate(plateRecipes.get(selectedRecipeIndex - PLATE_RECIPE_BUTTON_OFFSET));
        }
        return selectedRecipeIndex >= 0 && selectedRecipeIndex < recipes.size() && canCraft(recipes.get(selectedRecipeIndex));
    }

    public boolean isRepairMode() {
        return false;
    }

    public boolean isPlateInstallMode() {
        ItemStack stack = inputs.getItem(BASE_SLOT);
        return stack.getItem() instanceof TacticalArmorItem && !isBaseLayer(stack);
    }

    /**
     * Zero for an empty slot or a base layer, so the screen shows no plate slots unless finished
     * tactical armor is present.
     */
    public int plateSlotCount() {
        ItemStack stack = inputs.getItem(BASE_SLOT);
        return stack.getItem() instanceof TacticalArmorItem armor && !isBaseLayer(stack) ? ArmorPlateData.maxSlots(armor) : 0;
    }

    public List<ArmorPlateData.InstalledPlate> installedPlates() {
        return ArmorPlateData.plates(inputs.getItem(BASE_SLOT));
    }

    /**
     * Counts only the twelve material slots, not the player's inventory.
     */
    public int countAvailable(Item item) {
        return countItem(item);
    }

    /**
     * Plate installation takes precedence over any selection when tactical armor is in the base
     * slot.
     */
    private boolean craftSelected(Player player) {
        if (isPlateInstallMode()) {
            return installPlateSelected();
        }
        if (isPlateSelection()) {
            return craftPlateSelected(player);
        }
        if (selectedRecipeIndex < 0 || selectedRecipeIndex >= recipes.size()) {
            return false;
        }

        ForgeRecipe recipe = recipes.get(selectedRecipeIndex);
        ArmorItem.Type type = baseType();
        Item itemToCraft = type == null ? null : recipe.itemFor(type);
        ItemStack output = itemToCraft == null ? ItemStack.EMPTY : new ItemStack(itemToCraft);
        if (output.isEmpty() || !canCraft(recipe)) {
            return false;
        }
        // The output is handed over before anything is consumed, so a full inventory makes the
        // craft fail with the base and materials untouched.
        if (!player.getInventory().add(output)) {
            return false;
        }

        inputs.removeItem(BASE_SLOT, 1);
        for (Cost cost : recipe.costs) {
            // Amounts are scaled by piece type. For example, a soft-recipe chestplate uses 4×3 =
            // 12 leather, 18 string, 3 times the plate count and 3 times the dye count.
            consumeItem(cost.item(), cost.countFor(type));
        }
        inputs.setChanged();
        broadcastChanges();
        return true;
    }

    /**
     * Picks the best plate held in the materials and removes one only after addPlate accepts it,
     * so a refused install costs nothing.
     */
    private boolean installPlateSelected() {
        ItemStack armorStack = inputs.getItem(BASE_SLOT);
        if (!(armorStack.getItem() instanceof TacticalArmorItem armor) || !canInstallPlate()) {
            return false;
        }
        Item plateItem = bestInstallablePlateItem();
        var level = plateItem == null ? null : ArmorPlateData.levelForPlateItem(plateItem);
        if (level == null || !ArmorPlateData.addPlate(armorStack, armor, level)) {
            return false;
        }
        consumeItem(plateItem, 1);
        inputs.setChanged();
        broadcastChanges();
        return true;
    }

    /**
     * A slot index below the installed count removes that plate and gives its item back. The index
     * equal to the count installs into the next free slot, and a higher index is refused. With two
     * plates and four slots: index 1 removes, index 2 installs, index 3 returns false.
     */
    private boolean clickPlateSlot(Player player, int slotIndex) {
        ItemStack armorStack = inputs.getItem(BASE_SLOT);
        if (!(armorStack.getItem() instanceof TacticalArmorItem armor) || isBaseLayer(armorStack)) {
            return false;
        }
        if (slotIndex < 0 || slotIndex >= ArmorPlateData.maxSlots(armor)) {
            return false;
        }

        List<ArmorPlateData.InstalledPlate> plates = ArmorPlateData.plates(armorStack);
        if (slotIndex < plates.size()) {
            ArmorPlateData.InstalledPlate removed = ArmorPlateData.removePlate(armorStack, slotIndex);
            if (removed == null) {
                return false;
            }
            // placeItemBackInInventory drops whatever cannot fit, so a removed plate is not lost
            // when the inventory is full.
            player.getInventory().placeItemBackInInventory(new ItemStack(ArmorPlateData.itemForPlateLevel(removed.level())));
            inputs.setChanged();
            broadcastChanges();
            return true;
        }
        return slotIndex == plates.size() && installPlateSelected();
    }

    /**
     * With an empty base the plate goes to the player's inventory. With tactical armor present it
     * is installed directly at the plate's level without ever becoming an item. Materials are
     * taken only after either path succeeds.
     */
    private boolean craftPlateSelected(Player player) {
        if (!isPlateSelection()) {
            return false;
        }
        PlateRecipe recipe = plateRecipes.get(selectedRecipeIndex - PLATE_RECIPE_BUTTON_OFFSET);
        if (!canCraftPlate(recipe)) {
            return false;
        }

        ItemStack armorStack = inputs.getItem(BASE_SLOT);
        if (armorStack.isEmpty()) {
            ItemStack output = new ItemStack(recipe.output());
            if (!player.getInventory().add(output)) {
                return false;
            }
        } else if (armorStack.getItem() instanceof TacticalArmorItem armor) {
            var level = ArmorPlateData.levelForPlateItem(recipe.output());
            if (level == null || !ArmorPlateData.addPlate(armorStack, armor, level)) {
                return false;
            }
        } else {
            return false;
        }

        for (Cost cost : recipe.costs()) {
            // Plate costs use the flat count, since plates have no piece type to scale by.
            consumeItem(cost.item(), cost.count());
        }
        inputs.setChanged();
        broadcastChanges();
        return true;
    }

    private boolean canCraft(ForgeRecipe recipe) {
        ArmorItem.Type type = baseType();
        // Requires a base layer, not already finished armor, so tactical pieces cannot be
        // re-forged through armor recipes.
        return type != null && recipe.itemFor(type) != null && isBaseLayer(inputs.getItem(BASE_SLOT)) && hasMaterials(recipe, type);
    }

    /**
     * An empty base slot only needs materials. An occupied one must hold non-base tactical armor
     * with a free plate slot, and the recipe output must map to a plate level.
     */
    private boolean canCraftPlate(PlateRecipe recipe) {
        ItemStack armorStack = inputs.getItem(BASE_SLOT);
        if (!armorStack.isEmpty()) {
            if (!(armorStack.getItem() instanceof TacticalArmorItem armor) || isBaseLayer(armorStack)) {
                return false;
            }
            if (ArmorPlateData.levelForPlateItem(recipe.output()) == null || ArmorPlateData.installedPlateCount(armorStack) >= ArmorPlateData.maxSlots(armor)) {
                return false;
            }
        }
        for (Cost cost : recipe.costs()) {
            if (countItem(cost.item()) < cost.count()) {
                return false;
            }
        }
        return true;
    }

    private boolean canInstallPlate() {
        ItemStack armorStack = inputs.getItem(BASE_SLOT);
        if (!(armorStack.getItem() instanceof TacticalArmorItem armor) || isBaseLayer(armorStack)) {
            return false;
        }
        if (ArmorPlateData.installedPlateCount(armorStack) >= ArmorPlateData.maxSlots(armor)) {
            return false;
        }
        return bestInstallablePlateItem() != null;
    }

    /**
     * Tries HEAVY, then RIFLE, then SOFT and returns the first plate item found in the material
     * slots, so the strongest available plate is always used first.
     */
    private Item bestInstallablePlateItem() {
        ItemStack armorStack = inputs.getItem(BASE_SLOT);
        if (!(armorStack.getItem() instanceof TacticalArmorItem armor)) {
            return null;
        }
        for (PlateLevel level : List.of(PlateLevel.HEAVY, PlateLevel.RIFLE, PlateLevel.SOFT)) {
            Item item = ArmorPlateData.itemForPlateLevel(level);
            if (countItem(item) > 0) {
                return item;
            }
        }
        return null;
    }

    /**
     * True only for ids that clickMenuButton stored from the plate range, 2000 up to 2000 plus the
     * plate recipe count.
     */
    private boolean isPlateSelection() {
        return selectedRecipeIndex >= PLATE_RECIPE_BUTTON_OFFSET && selectedRecipeIndex < PLATE_RECIPE_BUTTON_OFFSET + plateRecipes.size();
    }

    private boolean hasMaterials(ForgeRecipe recipe, ArmorItem.Type type) {
        for (Cost cost : recipe.costs) {
            if (countItem(cost.item()) < cost.countFor(type)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the counts of every material slot holding exactly this item, spread across any
     * number of stacks.
     */
    private int countItem(Item item) {
        int count = 0;
        for (int i = MATERIAL_START; i < MATERIAL_START + MATERIAL_COUNT; i++) {
            ItemStack stack = inputs.getItem(i);
            if (stack.getItem() == item) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /**
     * Takes from the lowest material slot first and stops once the amount is met. For example,
     * taking 5 from stacks of 3 and 4 empties the first and leaves 2 in the second. Callers check
     * the total with countItem beforehand, because a shortfall here is not reported.
     */
    private void consumeItem(Item item, int count) {
        int remaining = count;
        for (int i = MATERIAL_START; i < MATERIAL_START + MATERIAL_COUNT && remaining > 0; i++) {
            ItemStack stack = inputs.getItem(i);
            if (stack.getItem() != item) {
                continue;
            }
            int taken = Math.min(remaining, stack.getCount());
            stack.shrink(taken);
            remaining -= taken;
            if (stack.isEmpty()) {
                // Writing EMPTY back through the container makes the cleared slot register as a
                // change.
                inputs.setItem(i, ItemStack.EMPTY);
            }
        }
    }

    private static boolean isBaseLayer(ItemStack stack) {
        Item item = stack.getItem();
        return item == ModItems.BASE_HELMET.get()
                || item == ModItems.BASE_CHESTPLATE.get()
                || item == ModItems.BASE_LEGGINGS.get()
                || item == ModItems.BASE_BOOTS.get();
    }

    /**
     * List position becomes the armor recipe index and therefore the button id, so inserting or
     * reordering entries changes which id selects which recipe.
     */
    private static List<ForgeRecipe> buildRecipes() {
        List<ForgeRecipe> list = new ArrayList<>();
        add(list, "chemical_protective", soft(Items.WHITE_WOOL, 2, Items.IRON_INGOT, 2));
        add(list, "medical", soft(Items.RED_DYE, 2, Items.IRON_INGOT, 2));
        add(list, "scout", soft(Items.GREEN_DYE, 2, Items.IRON_INGOT, 3));
        add(list, "atf", soft(Items.ORANGE_DYE, 2, Items.IRON_INGOT, 3));
        add(list, "dea", soft(Items.BROWN_DYE, 2, Items.IRON_INGOT, 3));
        add(list, "fbi", soft(Items.YELLOW_DYE, 2, Items.IRON_INGOT, 3));
        add(list, "irs", soft(Items.LIGHT_GRAY_DYE, 2, Items.IRON_INGOT, 2));
        add(list, "joker", soft(Items.MAGENTA_DYE, 2, Items.IRON_INGOT, 2));
        add(list, "attacker", rifle(Items.RED_DYE, 2));
        add(list, "defender", rifle(Items.BLUE_DYE, 2));
        add(list, "sniper", rifle(Items.GRAY_DYE, 2));
        add(list, "atf_vest", rifle(Items.CYAN_DYE, 2));
        add(list, "dea_armed", rifle(Items.LIGHT_BLUE_DYE, 2));
        add(list, "fbi_armed", rifle(Items.LIME_DYE, 2));
        add(list, "joker_armed", rifle(Items.PURPLE_DYE, 2));
        add(list, "armored_chemical", heavy());
        add(list, "black_juggernaut_armor", heavy());
        add(list, "olive_juggernaut_armor", heavy());
        add(list, "swat_armor", heavy());
        add(list, "riot_armor", rifle(Items.BLACK_DYE, 2));
        add(list, "winter_military_armor", rifle(Items.WHITE_DYE, 2));
        add(list, "desert_military_armor", rifle(Items.SAND, 4));
        add(list, "hazmat_armor", hazmat());

        List<Item> leaves = List.of(Items.OAK_LEAVES, Items.SPRUCE_LEAVES, Items.BIRCH_LEAVES, Items.JUNGLE_LEAVES,
                Items.ACACIA_LEAVES, Items.DARK_OAK_LEAVES, Items.MANGROVE_LEAVES, Items.AZALEA_LEAVES, Items.CHERRY_LEAVES);
        for (Item leaf : leaves) {
            // Registry paths such as "oak_leaves" become "oak", giving the model id "oak_ghillie".
            String woodName = BuiltInItemName.name(leaf);
            add(list, woodName + "_ghillie", ghillie(leaf));
        }

        addHelmet(list, "cm6m_gas_mask", respirator(false));
        addHelmet(list, "cm7m_gas_mask", respirator(false));
        addHelmet(list, "cm8m_gas_mask", respirator(true));
        addHelmet(list, "white_gp5_gas_mask", respirator(false));
        addHelmet(list, "black_gp5_gas_mask", respirator(false));
        addHelmet(list, "helmet_cm6m_gas_mask", respirator(false));
        addHelmet(list, "helmet_cm7m_gas_mask", respirator(false));
        addHelmet(list, "helmet_cm8m_gas_mask", respirator(true));
        addHelmet(list, "un_helmet_cm6m_gas_mask", respirator(false));
        addHelmet(list, "un_helmet_cm7m_gas_mask", respirator(false));
        addHelmet(list, "un_helmet_cm8m_gas_mask", respirator(true));
        addHelmet(list, "olive_helmet_cm6m_gas_mask", respirator(false));
        addHelmet(list, "olive_helmet_cm7m_gas_mask", respirator(false));
        addHelmet(list, "olive_helmet_cm8m_gas_mask", respirator(true));
        addHelmet(list, "combat_helmet", rifle(Items.IRON_INGOT, 2));
        addHelmet(list, "un_combat_helmet", rifle(Items.LIGHT_BLUE_DYE, 2));
        addHelmet(list, "olive_combat_helmet", rifle(Items.GREEN_DYE, 2));
        addHelmet(list, "black_military_beret", beret(Items.BLACK_WOOL));
        addHelmet(list, "red_military_beret", beret(Items.RED_WOOL));
        addHelmet(list, "un_military_beret", beret(Items.LIGHT_BLUE_WOOL));
        addChest(list, "black_plate_carrier_light", rifle(Items.BLACK_DYE, 2));
        addChest(list, "black_plate_carrier_heavy", heavy());
        addChest(list, "olive_plate_carrier_light", rifle(Items.GREEN_DYE, 2));
        addChest(list, "olive_plate_carrier_heavy", heavy());
        addMnluWearables(list);
        return list;
    }

    private static List<PlateRecipe> buildPlateRecipes() {
        return List.of(
                new PlateRecipe(ModItems.IRON_REPAIR_PLATE.get(), List.of(new Cost(Items.IRON_INGOT, 1))),
                new PlateRecipe(ModItems.DIAMOND_REPAIR_PLATE.get(), List.of(new Cost(Items.DIAMOND, 1))),
                new PlateRecipe(ModItems.NETHERITE_REPAIR_PLATE.get(), List.of(new Cost(Items.NETHERITE_SCRAP, 1)))
        );
    }

    /**
     * A full set is looked up under the model id plus each piece suffix, so one recipe covers all
     * four base types.
     */
    private static void add(List<ForgeRecipe> list, String modelId, List<Cost> costs) {
        list.add(new ForgeRecipe(
                ModItems.lrArmorItems().get(modelId + "_helmet"),
                ModItems.lrArmorItems().get(modelId + "_chestplate"),
                ModItems.lrArmorItems().get(modelId + "_leggings"),
                ModItems.lrArmorItems().get(modelId + "_boots"),
                costs
        ));
    }

    /**
     * Helmet-only recipes leave the other pieces null, so itemFor returns null and crafting is
     * refused for any other base type.
     */
    private static void addHelmet(List<ForgeRecipe> list, String itemId, List<Cost> costs) {
        list.add(new ForgeRecipe(ModItems.lrArmorItems().get(itemId), null, null, null, costs));
    }

    private static void addChest(List<ForgeRecipe> list, String itemId, List<Cost> costs) {
        list.add(new ForgeRecipe(null, ModItems.lrArmorItems().get(itemId), null, null, costs));
    }

    private static void addMnluWearables(List<ForgeRecipe> list) {
        for (MnluUniformCatalog.Entry entry : MnluUniformCatalog.ENTRIES) {
            addSlot(list, "mnlu_" + entry.id(), entry.type(), uniform());
        }
    }

    /**
     * BODY is grouped with the chestplate, the same way itemFor and countFor treat it.
     */
    private static void addSlot(List<ForgeRecipe> list, String itemId, ArmorItem.Type type, List<Cost> costs) {
        var item = ModItems.lrArmorItems().get(itemId);
        ForgeRecipe recipe = switch (type) {
            case HELMET -> new ForgeRecipe(item, null, null, null, costs);
            case CHESTPLATE, BODY -> new ForgeRecipe(null, item, null, null, costs);
            case LEGGINGS -> new ForgeRecipe(null, null, item, null, costs);
            case BOOTS -> new ForgeRecipe(null, null, null, item, costs);
        };
        list.add(recipe);
    }

    /**
     * Soft cost shape: fixed leather and string, a variable plate material and a variable dye.
     */
    private static List<Cost> soft(Item dye, int dyeCount, Item plate, int plateCount) {
        return List.of(new Cost(Items.LEATHER, 4), new Cost(Items.STRING, 6), new Cost(plate, plateCount), new Cost(dye, dyeCount));
    }

    /**
     * Rifle cost shape: fixed iron blocks, diamonds and leather, plus a variable colouring item.
     */
    private static List<Cost> rifle(Item dye, int dyeCount) {
        return List.of(new Cost(Items.IRON_BLOCK, 2), new Cost(Items.DIAMOND, 3), new Cost(Items.LEATHER, 6), new Cost(dye, dyeCount));
    }

    private static List<Cost> heavy() {
        return List.of(new Cost(Items.IRON_BLOCK, 4), new Cost(Items.DIAMOND, 4), new Cost(Items.NETHERITE_SCRAP, 2), new Cost(Items.BLACK_DYE, 2));
    }

    private static List<Cost> hazmat() {
        return List.of(new Cost(Items.LEATHER, 4), new Cost(Items.HONEYCOMB, 2), new Cost(Items.GREEN_DYE, 2), new Cost(Items.GLASS_PANE, 1));
    }

    private static List<Cost> ghillie(Item leaves) {
        return List.of(new Cost(Items.LEATHER, 2), new Cost(Items.STRING, 6), new Cost(leaves, 8));
    }

    private static List<Cost> respirator(boolean military) {
        return military
                ? List.of(new Cost(Items.IRON_INGOT, 4), new Cost(Items.GLASS_PANE, 2), new Cost(Items.CHARCOAL, 2), new Cost(Items.DIAMOND, 1))
                : List.of(new Cost(Items.LEATHER, 2), new Cost(Items.GLASS_PANE, 2), new Cost(Items.CHARCOAL, 2));
    }

    private static List<Cost> beret(Item wool) {
        return List.of(new Cost(wool, 3), new Cost(Items.STRING, 2));
    }

    private static List<Cost> uniform() {
        return List.of(new Cost(Items.WHITE_WOOL, 2), new Cost(Items.STRING, 2), new Cost(Items.LEATHER, 1));
    }

    /**
     * One armor recipe with an optional holder per piece type. A null holder means the recipe
     * produces nothing for that type.
     */
    public record ForgeRecipe(
            DeferredHolder<Item, TacticalArmorItem> helmet,
            DeferredHolder<Item, TacticalArmorItem> chestplate,
            DeferredHolder<Item, TacticalArmorItem> leggings,
            DeferredHolder<Item, TacticalArmorItem> boots,
            List<Cost> costs
    ) {
        public Item itemFor(ArmorItem.Type type) {
            return switch (type) {
                case HELMET -> helmet == null ? null : helmet.get();
                case CHESTPLATE, BODY -> chestplate == null ? null : chestplate.get();
                case LEGGINGS -> leggings == null ? null : leggings.get();
                case BOOTS -> boots == null ? null : boots.get();
            };
        }
    }

    public record Cost(Item item, int count) {
        /**
         * Scales a listed cost by piece size: helmet and boots ×1, leggings ×2, chestplate and
         * body ×3. A rifle chestplate therefore needs 6 iron blocks, 9 diamonds, 18 leather and 6
         * dye.
         */
        public int countFor(ArmorItem.Type type) {
            int multiplier = switch (type) {
                case HELMET, BOOTS -> 1;
                case CHESTPLATE, BODY -> 3;
                case LEGGINGS -> 2;
            };
            return count * multiplier;
        }
    }

    /**
     * A plate recipe with flat costs and one output item.
     */
    public record PlateRecipe(Item output, List<Cost> costs) {
    }

    private static final class BuiltInItemName {
        private BuiltInItemName() {
        }

        /**
         * Removes the "_leaves" suffix from a registry path and returns any other path unchanged.
         */
        private static String name(Item item) {
            var path = BuiltInRegistries.ITEM.getKey(item).getPath();
            return path.endsWith("_leaves") ? path.substring(0, path.length() - "_leaves".length()) : path;
        }
    }
}
