// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The vanilla blocks that torririx names, each registered under its vanilla id. */
public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block OAK_LEAVES = register("oak_leaves");
    public static final Block SPRUCE_LEAVES = register("spruce_leaves");
    public static final Block BIRCH_LEAVES = register("birch_leaves");
    public static final Block JUNGLE_LEAVES = register("jungle_leaves");
    public static final Block ACACIA_LEAVES = register("acacia_leaves");
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves");
    public static final Block MANGROVE_LEAVES = register("mangrove_leaves");
    public static final Block AZALEA_LEAVES = register("azalea_leaves");
    public static final Block FLOWERING_AZALEA_LEAVES = register("flowering_azalea_leaves");
    public static final Block CHERRY_LEAVES = register("cherry_leaves");

    private Blocks() {
    }

    private static Block register(String id) {
        // Each block gets empty properties, where the game's leaves carry their own strength,
        // sound and other settings.
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), new Block(BlockBehaviour.Properties.of()));
    }
}
