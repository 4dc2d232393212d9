/*
 * Checks the tooltip lines a tactical armor stack shows and that damage through hurtAndBreak never
 * uses up the armor item.
 */
package dev.torririx.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import dev.torririx.TestHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class TacticalArmorItemTest {
    private static List<String> tooltip(ItemStack stack) {
        // The expected strings show each line as its key followed by its arguments in brackets.
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipShowsReductionAndEachPlateOutOfItsMaximum() {
        ItemStack heavy = TestHost.stack("heavy_plate_chestplate", PlateLevel.HEAVY);
        ArmorPlateData.damagePlates(heavy, (TacticalArmorItem) heavy.getItem(), 4);
        // Seventeen is 0.166267 as a rounded percent, and plates[1, 3] is one plate of three
        // slots. Four damage takes the netherite plate from 984 to 980.
        assertEquals(List.of("item.torririx.tooltip.bullet_reduction[17]", "item.torririx.tooltip.plates[1, 3]",
                "item.torririx.tooltip.plate_entry[item.torririx.netherite_repair_plate, 980, 984]"), tooltip(heavy));
        assertEquals(List.of("item.torririx.tooltip.bullet_reduction[15]", "item.torririx.tooltip.plates[1, 1]",
                        "item.torririx.tooltip.plate_entry[item.torririx.iron_repair_plate, 364, 364]"),
                tooltip(TestHost.stack("soft_tactical_chestplate", PlateLevel.SOFT)));
        // A chest without plates shows only the base share: 0.08 * 0.58 = 4.64, rounded to 5.
        assertEquals(List.of("item.torririx.tooltip.bullet_reduction[5]"), tooltip(TestHost.stack("base_layer_chestplate")));
    }

    @Test
    void armorDurabilityIsNeverConsumed() {
        ItemStack chest = TestHost.stack("swat_armor_chestplate");
        // Even 5000 damage never calls the break callback and leaves the damage value at 0.
        chest.hurtAndBreak(5000, TestHost.wearer(null, null, null, null), item -> fail("armor broke"));
        assertEquals(0, chest.getDamageValue());
        assertEquals(1, chest.getCount());
    }
}
