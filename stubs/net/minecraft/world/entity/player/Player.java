// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    private static final double BLOCK_INTERACTION_RANGE = 4.5D;
    private final Inventory inventory = new Inventory(this);
    @Nullable
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Creates the provider's menu under the next container id and makes it the open one. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    /** Within the interaction range, plus the extra distance, of the block's centre. */
    public boolean canInteractWithBlock(BlockPos pos, double extraDistance) {
        double range = BLOCK_INTERACTION_RANGE + extraDistance;
        return position().add(new Vec3(0.0D, 1.62D, 0.0D)).distanceToSqr(Vec3.atCenterOf(pos)) < range * range;
    }
}
