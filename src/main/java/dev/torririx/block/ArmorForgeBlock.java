package dev.torririx.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The forge block. Its block entity holds the forge's store and opens the forge menu.
 */
public class ArmorForgeBlock extends Block implements EntityBlock {
	public ArmorForgeBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ArmorForgeBlockEntity(pos, state);
	}

	/**
	 * A use with any item in hand falls through to this one. The server opens the menu; the client
	 * use just succeeds.
	 */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (!level.isClientSide && level.getBlockEntity(pos) instanceof ArmorForgeBlockEntity forge) {
			player.openMenu(forge);
		}
		return InteractionResult.sidedSuccess(level.isClientSide);
	}

	/**
	 * Breaking the forge drops what its store holds, so no item is lost with the block.
	 */
	@Override
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ArmorForgeBlockEntity forge) {
			Containers.dropContents(level, pos, forge.inputs());
		}
		super.onRemove(state, level, pos, newState, movedByPiston);
	}
}
