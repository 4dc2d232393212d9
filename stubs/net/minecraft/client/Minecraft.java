// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public final Options options = new Options();
    public final Font font = new Font();
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public Screen screen;
    private final EntityModelSet entityModels = new EntityModelSet();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * This only stores the screen, unlike Minecraft's setScreen, which also closes the old screen
     * and initialises the new one.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }
}
