// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    Component getDisplayName();

    /**
     * Minecraft inherits createMenu from MenuConstructor; not here.
     */
    AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player);
}
