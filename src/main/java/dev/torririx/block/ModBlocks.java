/*
 * Declares the armor forge block, its block item and its block entity type through three deferred
 * registers, all under the path armor_forge in the mod namespace. The suppliers run only when the
 * registries fire, and they reach each other through ARMOR_FORGE.get(). register() must be called
 * with the mod bus during mod construction, or none of the three entries exist.
 */
package dev.torririx.block;

import dev.torririx.TorriRixMod;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
	private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, TorriRixMod.MOD_ID);
	private static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, TorriRixMod.MOD_ID);
	private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, TorriRixMod.MOD_ID);

	/**
	 * Hardness 4.0 and blast resistance 6.0. requiresCorrectToolForDrops means breaking the block
	 * without a suitable tool drops nothing.
	 */
	public static final DeferredHolder<Block, ArmorForgeBlock> ARMOR_FORGE = BLOCKS.register("armor_forge",
			() -> new ArmorForgeBlock(BlockBehaviour.Properties.of()
					.mapColor(MapColor.METAL)
					.strength(4.0F, 6.0F)
					.sound(SoundType.ANVIL)
					.requiresCorrectToolForDrops()));
	/**
	 * The supplier calls ARMOR_FORGE.get(), so it only works once the block has been registered.
	 * The item shares the id torririx:armor_forge with the block, in a different registry.
	 */
	public static final DeferredHolder<Item, BlockItem> ARMOR_FORGE_ITEM = BLOCK_ITEMS.register("armor_forge",
			() -> new BlockItem(ARMOR_FORGE.get(), new Item.Properties()));
	/**
	 * The block entity type is valid only on the armor forge block. build(null) passes no
	 * data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ArmorForgeBlockEntity>> ARMOR_FORGE_BLOCK_ENTITY = BLOCK_ENTITIES.register("armor_forge",
			() -> BlockEntityType.Builder.of(ArmorForgeBlockEntity::new, ARMOR_FORGE.get()).build(null));

	private ModBlocks() {
	}

	/**
	 * Each DeferredRegister must be attached here before registration events fire; entries
	 * declared above are otherwise silently never created.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		BLOCK_ITEMS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
	}
}
