package dev.torririx.block;

import dev.torririx.menu.ArmorForgeMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the forge's 13-slot store (base slot, then materials) and hands it to every menu opened on
 * this block, so items stay in the forge between uses and across saves.
 */
public class ArmorForgeBlockEntity extends BlockEntity implements MenuProvider {
	private final SimpleContainer inputs = new SimpleContainer(ArmorForgeMenu.BASE_SLOT + 1 + ArmorForgeMenu.MATERIAL_COUNT) {
		@Override
		public void setChanged() {
			super.setChanged();
			ArmorForgeBlockEntity.this.setChanged();
		}

		@Override
		public boolean stillValid(Player player) {
			// Only while the block is still here and the player is within reach of it.
			return Container.stillValidBlockEntity(ArmorForgeBlockEntity.this, player);
		}
	};

	public ArmorForgeBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlocks.ARMOR_FORGE_BLOCK_ENTITY.get(), pos, state);
	}

	public Container inputs() {
		return inputs;
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("container.torririx.armor_forge");
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		return new ArmorForgeMenu(containerId, playerInventory, inputs);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		ContainerHelper.saveAllItems(tag, inputs.getItems(), registries);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		ContainerHelper.loadAllItems(tag, inputs.getItems(), registries);
	}
}
