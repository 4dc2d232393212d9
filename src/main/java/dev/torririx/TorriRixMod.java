/*
 * Mod entry point: the constructor attaches the block, item and menu deferred registers to the mod
 * event bus and then subscribes four tactical-armor handlers to the global game bus. id() builds
 * resource locations in the mod's namespace.
 */
package dev.torririx;

import dev.torririx.block.ModBlocks;
import dev.torririx.item.ModItems;
import dev.torririx.item.TacticalArmorEvents;
import dev.torririx.menu.ModMenus;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(TorriRixMod.MOD_ID)
public final class TorriRixMod {
	public static final String MOD_ID = "torririx";

	public TorriRixMod(IEventBus modBus) {
		ModBlocks.register(modBus);
		ModItems.register(modBus);
		ModMenus.register(modBus);
		// These handlers go on NeoForge.EVENT_BUS rather than on modBus, because hits, damage,
		// effects and visibility are in-game events, while the mod bus carries loading and
		// registration events.
		NeoForge.EVENT_BUS.addListener(TacticalArmorEvents::onGunHit);
		NeoForge.EVENT_BUS.addListener(TacticalArmorEvents::onIncomingDamage);
		NeoForge.EVENT_BUS.addListener(TacticalArmorEvents::onEffectApplicable);
		NeoForge.EVENT_BUS.addListener(TacticalArmorEvents::onLivingVisibility);
	}

	/**
	 * Builds an id in this mod's namespace, for example "armor_forge" gives torririx:armor_forge.
	 */
	public static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
	}
}
