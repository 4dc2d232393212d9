/*
 * Hides living entities that the armor events report as ghillie camouflaged, on the client only.
 * Their name tag is suppressed, and their body model is forced invisible for a single render pass.
 * The Pre handler records the entity's own invisibility flag under its UUID before turning
 * invisibility on. The Post handler removes that record and puts the flag back, so the two
 * handlers work as a pair around each render.
 */
package dev.torririx.client;

import dev.torririx.TorriRixMod;
import dev.torririx.item.TacticalArmorEvents;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.util.TriState;

@EventBusSubscriber(modid = TorriRixMod.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public final class GhillieClientEvents {
    // Invisibility state each entity had before being hidden for the current render pass
    private static final Map<UUID, Boolean> HIDDEN_ENTITY_MODELS = new HashMap<>();

    private GhillieClientEvents() {
    }

    @SubscribeEvent
    public static void hideCamouflagedNameTag(RenderNameTagEvent event) {
        // Non-living entities keep their tags, because the camouflage check needs a LivingEntity.
        if (event.getEntity() instanceof LivingEntity entity && TacticalArmorEvents.isGhillieCamouflaged(entity)) {
            event.setCanRender(TriState.FALSE);
        }
    }

    @SubscribeEvent
    public static void hideGhillieCoveredBody(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();
        if (!TacticalArmorEvents.isGhillieCamouflaged(entity)) {
            return;
        }

        // The prior flag is stored first, so an entity that was already invisible stays invisible
        // after Post restores it.
        HIDDEN_ENTITY_MODELS.put(entity.getUUID(), entity.isInvisible());
        entity.setInvisible(true);
    }

    @SubscribeEvent
    public static void restoreGhillieCoveredBody(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        // remove gives null for entities Pre did not hide, so their flag is left alone, and each
        // restore drops its map entry.
        Boolean wasInvisible = HIDDEN_ENTITY_MODELS.remove(entity.getUUID());
        if (wasInvisible != null) {
            entity.setInvisible(wasInvisible);
        }
    }
}
