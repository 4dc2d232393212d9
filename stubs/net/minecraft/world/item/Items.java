// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items that torririx names, each registered under its vanilla id. */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item DIAMOND = register("diamond");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap");
    public static final Item LEATHER = register("leather");
    public static final Item STRING = register("string");
    public static final Item SAND = register("sand");
    public static final Item HONEYCOMB = register("honeycomb");
    public static final Item GLASS_PANE = register("glass_pane");
    public static final Item CHARCOAL = register("charcoal");
    public static final Item WHITE_WOOL = register("white_wool");
    public static final Item BLACK_WOOL = register("black_wool");
    public static final Item RED_WOOL = register("red_wool");
    public static final Item LIGHT_BLUE_WOOL = register("light_blue_wool");
    public static final Item WHITE_DYE = register("white_dye");
    public static final Item RED_DYE = register("red_dye");
    public static final Item GREEN_DYE = register("green_dye");
    public static final Item ORANGE_DYE = register("orange_dye");
    public static final Item BROWN_DYE = register("brown_dye");
    public static final Item YELLOW_DYE = register("yellow_dye");
    public static final Item LIGHT_GRAY_DYE = register("light_gray_dye");
    public static final Item MAGENTA_DYE = register("magenta_dye");
    public static final Item BLUE_DYE = register("blue_dye");
    public static final Item GRAY_DYE = register("gray_dye");
    public static final Item CYAN_DYE = register("cyan_dye");
    public static final Item LIGHT_BLUE_DYE = register("light_blue_dye");
    public static final Item LIME_DYE = register("lime_dye");
    public static final Item PURPLE_DYE = register("purple_dye");
    public static final Item BLACK_DYE = register("black_dye");
    public static final Item OAK_LEAVES = register("oak_leaves");
    public static final Item SPRUCE_LEAVES = register("spruce_leaves");
    public static final Item BIRCH_LEAVES = register("birch_leaves");
    public static final Item JUNGLE_LEAVES = register("jungle_leaves");
    public static final Item ACACIA_LEAVES = register("acacia_leaves");
    public static final Item DARK_OAK_LEAVES = register("dark_oak_leaves");
    public static final Item MANGROVE_LEAVES = register("mangrove_leaves");
    public static final Item AZALEA_LEAVES = register("azalea_leaves");
    public static final Item CHERRY_LEAVES = register("cherry_leaves");

    private Items() {
    }

    private static Item register(String id) {
        // Each entry is a plain Item with default properties, so items such as the wools, leaves
        // and iron block are not linked to their blocks, and Blocks.OAK_LEAVES.asItem() gives AIR,
        // unlike the game.
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties()));
    }
}
