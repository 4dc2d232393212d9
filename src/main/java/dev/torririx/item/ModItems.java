/*
 * Builds the mod's armor content when the class loads and queues it all in NeoForge deferred
 * registers: four shared armor materials with fixed defense per slot, plain tactical armor sets,
 * many model-backed armor pieces, three repair plate items and one creative tab. Field
 * initializers run first, and then the static block adds the larger batches, so every entry is
 * queued before register(modBus) attaches the three registers to the mod bus. Pieces added through
 * the static block are also recorded by item id in a map that lrArmorItems exposes. The creative
 * tab and the COMBAT tab listener both list the forge block item and then every queued item, in
 * registration order.
 */
package dev.torririx.item;

import dev.torririx.TorriRixMod;
import dev.torririx.block.ModBlocks;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state and helpers, and the private constructor keeps it from being
 * instantiated.
 */
public final class ModItems {
    /**
     * Materials, items and tabs go into three registers that do nothing until register(modBus)
     * attaches them, and each id is namespaced by TorriRixMod.MOD_ID.
     */
    private static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(BuiltInRegistries.ARMOR_MATERIAL, TorriRixMod.MOD_ID);
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, TorriRixMod.MOD_ID);
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, TorriRixMod.MOD_ID);
    /**
     * Keyed by item id and filled only by lrArmor, texturedArmor and mnluUniformArmor.
     * LinkedHashMap keeps registration order, and because this field comes before the static block
     * in the source, it exists before the block fills it.
     */
    private static final Map<String, DeferredHolder<Item, TacticalArmorItem>> LR_ARMOR_ITEMS =
            new LinkedHashMap<>();

    /**
     * The numbers after the level are defense for boots, leggings, chestplate and helmet, in that
     * order, so SOFT gives 2+5+6+2 = 15 points for a full set. The supplier runs only when the
     * registry event fires.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> SOFT_MATERIAL =
            ARMOR_MATERIALS.register("soft_tactical",
                    () -> material(PlateLevel.SOFT, 2, 5, 6, 2));
    /**
     * For RIFLE, 3, 6, 8 and 3 add up to 20 points across the four slots, with toughness 2.5 taken
     * from PlateLevel.RIFLE.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> RIFLE_MATERIAL =
            ARMOR_MATERIALS.register("rifle_plate",
                    () -> material(PlateLevel.RIFLE, 3, 6, 8, 3));
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> HEAVY_MATERIAL =
            ARMOR_MATERIALS.register("heavy_plate",
                    () -> material(PlateLevel.HEAVY, 3, 7, 9, 3));
    /**
     * BASE is the lowest tier at 1+1+2+1 = 5 points, and every mnlu_ material reuses these same
     * numbers.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> BASE_MATERIAL =
            ARMOR_MATERIALS.register("base_layer",
                    () -> material(PlateLevel.BASE, 1, 1, 2, 1));

    /**
     * Plain sets go through armor(), which does not record them in LR_ARMOR_ITEMS. Each supplier
     * captures its material holder, and the item is built only when registration runs it.
     */
    public static final DeferredHolder<Item, TacticalArmorItem> BASE_HELMET = armor(
            "base_layer_helmet", BASE_MATERIAL, PlateLevel.BASE, ArmorItem.Type.HELMET);
    public static final DeferredHolder<Item, TacticalArmorItem> BASE_CHESTPLATE = armor(
            "base_layer_chestplate", BASE_MATERIAL, PlateLevel.BASE, ArmorItem.Type.CHESTPLATE);
    public static final DeferredHolder<Item, TacticalArmorItem> BASE_LEGGINGS = armor(
            "base_layer_leggings", BASE_MATERIAL, PlateLevel.BASE, ArmorItem.Type.LEGGINGS);
    public static final DeferredHolder<Item, TacticalArmorItem> BASE_BOOTS = armor(
            "base_layer_boots", BASE_MATERIAL, PlateLevel.BASE, ArmorItem.Type.BOOTS);

    public static final DeferredHolder<Item, TacticalArmorItem> SOFT_HELMET = armor(
            "soft_tactical_helmet", SOFT_MATERIAL, PlateLevel.SOFT, ArmorItem.Type.HELMET);
    public static final DeferredHolder<Item, TacticalArmorItem> SOFT_CHESTPLATE = armor(
            "soft_tactical_chestplate", SOFT_MATERIAL, PlateLevel.SOFT, ArmorItem.Type.CHESTPLATE);
    public static final DeferredHolder<Item, TacticalArmorItem> SOFT_LEGGINGS = armor(
            "soft_tactical_leggings", SOFT_MATERIAL, PlateLevel.SOFT, ArmorItem.Type.LEGGINGS);
    public static final DeferredHolder<Item, TacticalArmorItem> SOFT_BOOTS = armor(
            "soft_tactical_boots", SOFT_MATERIAL, PlateLevel.SOFT, ArmorItem.Type.BOOTS);

    public static final DeferredHolder<Item, TacticalArmorItem> RIFLE_HELMET = armor(
            "rifle_plate_helmet", RIFLE_MATERIAL, PlateLevel.RIFLE, ArmorItem.Type.HELMET);
    public static final DeferredHolder<Item, TacticalArmorItem> RIFLE_CHESTPLATE = armor(
            "rifle_plate_chestplate", RIFLE_MATERIAL, PlateLevel.RIFLE, ArmorItem.Type.CHESTPLATE);
    public static final DeferredHolder<Item, TacticalArmorItem> RIFLE_LEGGINGS = armor(
            "rifle_plate_leggings", RIFLE_MATERIAL, PlateLevel.RIFLE, ArmorItem.Type.LEGGINGS);
    public static final DeferredHolder<Item, TacticalArmorItem> RIFLE_BOOTS = armor(
            "rifle_plate_boots", RIFLE_MATERIAL, PlateLevel.RIFLE, ArmorItem.Type.BOOTS);

    public static final DeferredHolder<Item, TacticalArmorItem> HEAVY_HELMET = armor(
            "heavy_plate_helmet", HEAVY_MATERIAL, PlateLevel.HEAVY, ArmorItem.Type.HELMET);
    public static final DeferredHolder<Item, TacticalArmorItem> HEAVY_CHESTPLATE = armor(
            "heavy_plate_chestplate", HEAVY_MATERIAL, PlateLevel.HEAVY, ArmorItem.Type.CHESTPLATE);
    public static final DeferredHolder<Item, TacticalArmorItem> HEAVY_LEGGINGS = armor(
            "heavy_plate_leggings", HEAVY_MATERIAL, PlateLevel.HEAVY, ArmorItem.Type.LEGGINGS);
    public static final DeferredHolder<Item, TacticalArmorItem> HEAVY_BOOTS = armor(
            "heavy_plate_boots", HEAVY_MATERIAL, PlateLevel.HEAVY, ArmorItem.Type.BOOTS);

    /**
     * Repair plates are plain items with default properties, and only the netherite one is fire
     * resistant.
     */
    public static final DeferredHolder<Item, Item> IRON_REPAIR_PLATE = ITEMS.register(
            "iron_repair_plate", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> DIAMOND_REPAIR_PLATE = ITEMS.register(
            "diamond_repair_plate", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> NETHERITE_REPAIR_PLATE = ITEMS.register(
            "netherite_repair_plate", () -> new Item(new Item.Properties().fireResistant()));

    /**
     * The icon is a supplier, so RIFLE_CHESTPLATE.get() is not called while the tab is built, only
     * when the tab asks for its icon.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CREATIVE_TABS.register(
            "tacz_armor", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.torririx.tacz_armor"))
                    .icon(() -> RIFLE_CHESTPLATE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The forge block item comes from ModBlocks and is listed first, before
                        // all of the ITEMS entries.
                        output.accept(ModBlocks.ARMOR_FORGE_ITEM.get());
                        // getEntries follows registration order, so items declared as fields
                        // appear before the static block's batches, and a new item's place in the
                        // tab depends on where it is registered.
                        ITEMS.getEntries().forEach(item -> output.accept(item.get()));
                    })
                    .build());

    static {
        // Each call queues four pieces named after the model id plus _helmet, _chestplate,
        // _leggings and _boots (for example sniper_helmet), and all four share that one model id.
        lrArmorSet("armored_chemical", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("attacker", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("defender", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("sniper", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("atf_vest", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("dea_armed", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("fbi_armed", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("joker_armed", HEAVY_MATERIAL, PlateLevel.HEAVY);
        lrArmorSet("chemical_protective", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("medical", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("scout", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("atf", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("dea", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("fbi", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("irs", SOFT_MATERIAL, PlateLevel.SOFT);
        lrArmorSet("joker", SOFT_MATERIAL, PlateLevel.SOFT);

        // Sets here can share a model and differ in texture: both juggernaut sets use model
        // juggernaut_armor, each with its own texture id.
        texturedSet("black_juggernaut_armor", HEAVY_MATERIAL, PlateLevel.HEAVY,
                "juggernaut_armor", "black_juggernaut_armor");
        texturedSet("olive_juggernaut_armor", HEAVY_MATERIAL, PlateLevel.HEAVY,
                "juggernaut_armor", "olive_juggernaut_armor");
        texturedSet("swat_armor", HEAVY_MATERIAL, PlateLevel.HEAVY, "swat_armor", "swat_armor");
        texturedSet("riot_armor", RIFLE_MATERIAL, PlateLevel.RIFLE, "riot_armor", "riot_armor");
        texturedSet("winter_military_armor", RIFLE_MATERIAL, PlateLevel.RIFLE,
                "military_armor", "winter_military_armor");
        texturedSet("desert_military_armor", RIFLE_MATERIAL, PlateLevel.RIFLE,
                "military_armor", "desert_military_armor");
        texturedSet("hazmat_armor", SOFT_MATERIAL, PlateLevel.SOFT, "hazmat_armor", "hazmat_armor");
        // For oak this queues oak_ghillie_helmet through oak_ghillie_boots, with model
        // ghillie_armor and texture oak_ghillie_armor.
        for (String wood : List.of("oak", "spruce", "birch", "jungle", "acacia",
                "dark_oak", "mangrove", "azalea", "cherry")) {
            texturedSet(wood + "_ghillie", SOFT_MATERIAL, PlateLevel.SOFT,
                    "ghillie_armor", wood + "_ghillie_armor");
        }

        // Single helmets. The un_ and olive_ variants reuse a base model and change only the
        // texture, so un_helmet_cm8m_gas_mask uses model helmet_cm8m with texture un_helmet_cm8m.
        texturedHelmet("cm6m_gas_mask", SOFT_MATERIAL, PlateLevel.SOFT, "cm6m", "cm6m");
        texturedHelmet("cm7m_gas_mask", SOFT_MATERIAL, PlateLevel.SOFT, "cm7m", "cm7m");
        texturedHelmet("cm8m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "cm8m", "cm8m");
        texturedHelmet("white_gp5_gas_mask", SOFT_MATERIAL, PlateLevel.SOFT, "white_gp5", "white_gp5");
        texturedHelmet("black_gp5_gas_mask", SOFT_MATERIAL, PlateLevel.SOFT, "black_gp5", "black_gp5");
        texturedHelmet("helmet_cm6m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "helmet_cm6m", "helmet_cm6m");
        texturedHelmet("helmet_cm7m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "helmet_cm7m", "helmet_cm7m");
        texturedHelmet("helmet_cm8m_gas_mask", HEAVY_MATERIAL, PlateLevel.HEAVY, "helmet_cm8m", "helmet_cm8m");
        texturedHelmet("un_helmet_cm6m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "helmet_cm6m", "un_helmet_cm6m");
        texturedHelmet("un_helmet_cm7m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "helmet_cm7m", "un_helmet_cm7m");
        texturedHelmet("un_helmet_cm8m_gas_mask", HEAVY_MATERIAL, PlateLevel.HEAVY, "helmet_cm8m", "un_helmet_cm8m");
        texturedHelmet("olive_helmet_cm6m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "helmet_cm6m", "olive_helmet_cm6m");
        texturedHelmet("olive_helmet_cm7m_gas_mask", RIFLE_MATERIAL, PlateLevel.RIFLE, "helmet_cm7m", "olive_helmet_cm7m");
        texturedHelmet("olive_helmet_cm8m_gas_mask", HEAVY_MATERIAL, PlateLevel.HEAVY, "helmet_cm8m", "olive_helmet_cm8m");
        texturedHelmet("combat_helmet", RIFLE_MATERIAL, PlateLevel.RIFLE, "combat_helmet", "combat_helmet");
        texturedHelmet("un_combat_helmet", RIFLE_MATERIAL, PlateLevel.RIFLE, "un_combat_helmet", "un_combat_helmet");
        texturedHelmet("olive_combat_helmet", RIFLE_MATERIAL, PlateLevel.RIFLE, "combat_helmet", "olive_combat_helmet");
        texturedHelmet("black_military_beret", BASE_MATERIAL, PlateLevel.BASE, "military_beret", "black_military_beret");
        texturedHelmet("red_military_beret", BASE_MATERIAL, PlateLevel.BASE, "military_beret", "red_military_beret");
        texturedHelmet("un_military_beret", BASE_MATERIAL, PlateLevel.BASE, "military_beret", "un_military_beret");

        // The light and heavy carriers share both model and texture and differ only in material
        // and plate level, RIFLE versus HEAVY.
        texturedChest("black_plate_carrier_light", RIFLE_MATERIAL, PlateLevel.RIFLE,
                "black_plate_carrier", "black_plate_carrier");
        texturedChest("black_plate_carrier_heavy", HEAVY_MATERIAL, PlateLevel.HEAVY,
                "black_plate_carrier", "black_plate_carrier");
        texturedChest("olive_plate_carrier_light", RIFLE_MATERIAL, PlateLevel.RIFLE,
                "olive_plate_carrier", "olive_plate_carrier");
        texturedChest("olive_plate_carrier_heavy", HEAVY_MATERIAL, PlateLevel.HEAVY,
                "olive_plate_carrier", "olive_plate_carrier");

        // Each catalog entry gets its own material and its own item, both registered under mnlu_
        // plus the entry id.
        for (MnluUniformCatalog.Entry entry : MnluUniformCatalog.ENTRIES) {
            mnluUniformArmor(entry);
        }
    }

    private ModItems() {
    }

    /**
     * Calling this static method loads the class first, so every static registration is already
     * queued when the registers are attached. It expects the mod event bus, where the registry and
     * tab-content events are fired.
     */
    public static void register(IEventBus modBus) {
        ARMOR_MATERIALS.register(modBus);
        ITEMS.register(modBus);
        CREATIVE_TABS.register(modBus);
        modBus.addListener(ModItems::addCreative);
    }

    /**
     * Builds a TacticalArmorItem lazily with default properties, and the returned holder is the
     * only reference kept to it.
     */
    private static DeferredHolder<Item, TacticalArmorItem> armor(
            String name, Holder<ArmorMaterial> material, PlateLevel level, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new TacticalArmorItem(
                material, type, level, new Item.Properties()));
    }

    /**
     * Registers the four slots in a fixed order, and that order carries into the creative tabs.
     */
    private static void lrArmorSet(String modelId, Holder<ArmorMaterial> material, PlateLevel level) {
        lrArmor(modelId, material, level, ArmorItem.Type.HELMET, "helmet");
        lrArmor(modelId, material, level, ArmorItem.Type.CHESTPLATE, "chestplate");
        lrArmor(modelId, material, level, ArmorItem.Type.LEGGINGS, "leggings");
        lrArmor(modelId, material, level, ArmorItem.Type.BOOTS, "boots");
    }

    /**
     * The item id is the model id, an underscore and the suffix, so defender with chestplate gives
     * defender_chestplate. The Gecko item receives only the model id, with no texture id.
     */
    private static void lrArmor(
            String modelId, Holder<ArmorMaterial> material, PlateLevel level,
            ArmorItem.Type type, String suffix) {
        String itemId = modelId + "_" + suffix;
        // DeferredRegister rejects a name registered twice before put is reached, so each key
        // enters the map only once.
        LR_ARMOR_ITEMS.put(itemId, ITEMS.register(itemId,
                () -> new GeckoTacticalArmorItem(
                        material, type, level, new Item.Properties(), modelId)));
    }

    /**
     * Unlike lrArmorSet, the item prefix is separate from the model id, so several sets can draw
     * on one model with different textures.
     */
    private static void texturedSet(
            String itemPrefix, Holder<ArmorMaterial> material, PlateLevel level,
            String modelId, String textureId) {
        texturedArmor(itemPrefix + "_helmet", material, level,
                ArmorItem.Type.HELMET, modelId, textureId);
        texturedArmor(itemPrefix + "_chestplate", material, level,
                ArmorItem.Type.CHESTPLATE, modelId, textureId);
        texturedArmor(itemPrefix + "_leggings", material, level,
                ArmorItem.Type.LEGGINGS, modelId, textureId);
        texturedArmor(itemPrefix + "_boots", material, level,
                ArmorItem.Type.BOOTS, modelId, textureId);
    }

    private static void texturedHelmet(
            String itemId, Holder<ArmorMaterial> material, PlateLevel level,
            String modelId, String textureId) {
        texturedArmor(itemId, material, level, ArmorItem.Type.HELMET, modelId, textureId);
    }

    private static void texturedChest(
            String itemId, Holder<ArmorMaterial> material, PlateLevel level,
            String modelId, String textureId) {
        texturedArmor(itemId, material, level, ArmorItem.Type.CHESTPLATE, modelId, textureId);
    }

    /**
     * texturedHelmet, texturedChest and texturedSet all end up here. Both modelId and textureId go
     * to the six-argument GeckoTacticalArmorItem constructor.
     */
    private static void texturedArmor(
            String itemId, Holder<ArmorMaterial> material, PlateLevel level,
            ArmorItem.Type type, String modelId, String textureId) {
        LR_ARMOR_ITEMS.put(itemId, ITEMS.register(itemId,
                () -> new GeckoTacticalArmorItem(
                        material, type, level, new Item.Properties(), modelId, textureId)));
    }

    private static void mnluUniformArmor(MnluUniformCatalog.Entry entry) {
        // An entry with id abc becomes item mnlu_abc, and its material's texture path becomes
        // mnlu/abc.
        String itemId = "mnlu_" + entry.id();
        // The material and the item share a name but sit in different registries, so the names do
        // not clash. Each entry gets BASE tier stats, and only the texture layer differs.
        DeferredHolder<ArmorMaterial, ArmorMaterial> material = ARMOR_MATERIALS.register(itemId,
                () -> material(
                        PlateLevel.BASE, 1, 1, 2, 1, "mnlu/" + entry.id()));
        // This is a plain TacticalArmorItem, so its look comes from the material's texture layer,
        // and entry.type() sets the slot.
        LR_ARMOR_ITEMS.put(itemId, ITEMS.register(itemId,
                () -> new TacticalArmorItem(
                        material, entry.type(), PlateLevel.BASE, new Item.Properties())));
    }

    /**
     * Returns the same map instance that class initialization filled, in insertion order, not a
     * copy.
     */
    public static Map<String, DeferredHolder<Item, TacticalArmorItem>> lrArmorItems() {
        return LR_ARMOR_ITEMS;
    }

    /**
     * Shorthand for four slots whose texture path is the level id plus _tactical, so HEAVY gives
     * heavy_tactical.
     */
    private static ArmorMaterial material(
            PlateLevel level,
            int boots,
            int leggings,
            int chestplate,
            int helmet
    ) {
        return material(level, boots, leggings, chestplate, helmet, level.id() + "_tactical");
    }

    private static ArmorMaterial material(
            PlateLevel level,
            int boots,
            int leggings,
            int chestplate,
            int helmet,
            String texturePath
    ) {
        // BODY reuses the chestplate value, so HEAVY_MATERIAL also gives 9 for BODY. EnumMap keeps
        // its keys in ArmorItem.Type order.
        EnumMap<ArmorItem.Type, Integer> defense = Util.make(
                new EnumMap<>(ArmorItem.Type.class), map -> {
                    map.put(ArmorItem.Type.BOOTS, boots);
                    map.put(ArmorItem.Type.LEGGINGS, leggings);
                    map.put(ArmorItem.Type.CHESTPLATE, chestplate);
                    map.put(ArmorItem.Type.HELMET, helmet);
                    map.put(ArmorItem.Type.BODY, chestplate);
                });
        // Enchantability, toughness and knockback resistance come from the level. Every material
        // uses the iron equip sound, repairs with iron ingots and has one texture layer at
        // TorriRixMod.id(texturePath).
        return new ArmorMaterial(
                defense,
                level.enchantmentValue(),
                SoundEvents.ARMOR_EQUIP_IRON,
                () -> Ingredient.of(Items.IRON_INGOT),
                List.of(new ArmorMaterial.Layer(TorriRixMod.id(texturePath))),
                level.toughness(),
                level.knockbackResistance()
        );
    }

    private static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Besides the mod's own tab, the vanilla COMBAT tab also receives the forge block item and
        // then every queued item.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModBlocks.ARMOR_FORGE_ITEM.get());
            ITEMS.getEntries().forEach(item -> event.accept(item.get()));
        }
    }
}
