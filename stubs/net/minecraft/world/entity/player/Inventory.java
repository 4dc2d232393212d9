// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** The 36 main slots: hotbar 0-8, then 9-35. */
public class Inventory extends SimpleContainer {
    public final Player player;
    public final NonNullList<ItemStack> items = getItems();

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    /** Tops up equal stacks, then fills empty slots; true when any of the stack went in. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack held = items.get(i);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), Math.min(held.getMaxStackSize(), getMaxStackSize()) - held.getCount());
                if (moved > 0) {
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.split(Math.min(stack.getMaxStackSize(), getMaxStackSize())));
            }
        }
        return stack.getCount() < before;
    }

    /** Adds the stack; what does not fit would be dropped at the player's feet, which no run needs. */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
    }
}
