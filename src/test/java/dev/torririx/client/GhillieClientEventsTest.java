/*
 * Checks how a full mangrove ghillie set changes rendering, with and without mangrove leaves
 * nearby. Render events are posted on the game bus to test three things: the name tag is denied,
 * the wearer is invisible only between the Pre and Post events and then returns to its earlier
 * state, and LrArmorRenderer's render type and colour after prepForRender.
 */
package dev.torririx.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.torririx.TestHost;
import dev.torririx.item.GeckoTacticalArmorItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.util.Color;

class GhillieClientEventsTest {
    /**
     * The leaves go at (0, 66, 1), close to the stand at (0.5, 64, 0.5).
     */
    private static ArmorStand mangroveSet(boolean nearLeaves) {
        ArmorStand wearer = TestHost.wearer("mangrove_ghillie_helmet", "mangrove_ghillie_chestplate", "mangrove_ghillie_leggings", "mangrove_ghillie_boots");
        if (nearLeaves) {
            wearer.level().setBlock(new BlockPos(0, 66, 1), Blocks.MANGROVE_LEAVES.defaultBlockState(), 3);
        }
        return wearer;
    }

    /**
     * Posts Pre, reads the invisibility flag, then posts Post. It returns the flag as it was
     * between the two events.
     */
    private static boolean invisibleDuringRender(ArmorStand wearer) {
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(wearer));
        boolean hidden = wearer.isInvisible();
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(wearer));
        return hidden;
    }

    @Test
    void camouflagedWearerLosesNameTagAndBodyAndDrawsTranslucent() {
        ArmorStand wearer = mangroveSet(true);
        // FALSE denies the name tag outright.
        assertEquals(TriState.FALSE, NeoForge.EVENT_BUS.post(new RenderNameTagEvent(wearer)).canRender());
        assertTrue(invisibleDuringRender(wearer));
        // After Post, the earlier visible state comes back.
        assertFalse(wearer.isInvisible());
        wearer.setInvisible(true);
        assertTrue(invisibleDuringRender(wearer));
        // A wearer that was already invisible stays invisible after Post.
        assertTrue(wearer.isInvisible());

        LrArmorRenderer renderer = new LrArmorRenderer();
        GeckoTacticalArmorItem chest = (GeckoTacticalArmorItem) wearer.getItemBySlot(EquipmentSlot.CHEST).getItem();
        // The renderer is prepared with the wearer and its chest piece before its render type and
        // colour are read.
        renderer.prepForRender(wearer, wearer.getItemBySlot(EquipmentSlot.CHEST), EquipmentSlot.CHEST, null);
        assertEquals("entity_translucent", renderer.getRenderType(chest, renderer.getTextureLocation(chest), null, 0.0F).name());
        // The alpha is about 0.45, within 0.01.
        assertEquals(0.45F, renderer.getRenderColor(chest, 0.0F, 0).getAlphaFloat(), 0.01F);
    }

    @Test
    void visibleWearerIsDrawnAsUsual() {
        ArmorStand wearer = mangroveSet(false);
        // DEFAULT leaves the name tag decision to the game.
        assertEquals(TriState.DEFAULT, NeoForge.EVENT_BUS.post(new RenderNameTagEvent(wearer)).canRender());
        assertFalse(invisibleDuringRender(wearer));

        LrArmorRenderer renderer = new LrArmorRenderer();
        GeckoTacticalArmorItem chest = (GeckoTacticalArmorItem) wearer.getItemBySlot(EquipmentSlot.CHEST).getItem();
        renderer.prepForRender(wearer, wearer.getItemBySlot(EquipmentSlot.CHEST), EquipmentSlot.CHEST, null);
        assertEquals("armor_cutout_no_cull", renderer.getRenderType(chest, renderer.getTextureLocation(chest), null, 0.0F).name());
        // Without camouflage the colour is plain white.
        assertEquals(Color.WHITE, renderer.getRenderColor(chest, 0.0F, 0));
    }
}
