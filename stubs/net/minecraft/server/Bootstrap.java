// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.server;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Fills the vanilla registries before any mod loads. */
public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (!done) {
            done = Blocks.AIR != null && Items.AIR != null && CreativeModeTabs.COMBAT != null;
        }
    }
}
