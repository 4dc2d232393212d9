// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/** Block states, block entities and entities by position, and a game time that a run advances. */
public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<BlockPos> unsavedBlockEntities = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Places the state after the server tells the old one it is replaced; a block with a block entity gets a new one there. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, and the block entity is always replaced, even for the same block or
        // state; the game's default keeps it then and, for an unchanged state, does nothing and
        // returns false.
        BlockState old = getBlockState(pos);
        if (!isClientSide && old != state) {
            old.onRemove(this, pos, state, false);
        }
        blockStates.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void blockEntityChanged(BlockPos pos) {
        unsavedBlockEntities.add(pos);
    }

    public boolean isUnsaved(BlockPos pos) {
        return unsavedBlockEntities.contains(pos);
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.stream()
                .filter(entity -> entity != except && entity.getBoundingBox().intersects(box) && predicate.test(entity))
                .toList();
    }
}
