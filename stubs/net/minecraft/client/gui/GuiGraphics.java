// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

// Draws nothing; keeps, in call order, the text, item stacks and entities it was asked to draw.
public class GuiGraphics {
    private final List<String> texts = new ArrayList<>();
    private final List<ItemStack> items = new ArrayList<>();
    private final List<LivingEntity> entities = new ArrayList<>();

    /**
     * Returns nothing here, unlike GuiGraphics, whose drawString returns an int.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(text.getString());
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(text);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void renderItem(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    public void addEntity(LivingEntity entity) {
        entities.add(entity);
    }

    public List<String> texts() {
        return Collections.unmodifiableList(texts);
    }

    public List<ItemStack> items() {
        return Collections.unmodifiableList(items);
    }

    public List<LivingEntity> entities() {
        return Collections.unmodifiableList(entities);
    }
}
