// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    // Draws nothing; the entity is recorded in the graphics.
    public static void renderEntityInInventoryFollowsAngle(GuiGraphics graphics, int x1, int y1, int x2, int y2,
                                                           int scale, float yOffset, float angleX, float angleY,
                                                           LivingEntity entity) {
        graphics.addEntity(entity);
    }
}
