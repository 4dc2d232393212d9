package dev.torririx;

import dev.torririx.block.ModBlocks;
import dev.torririx.example.StartTorriRix;
import dev.torririx.item.ArmorPlateData;
import dev.torririx.item.PlateLevel;
import dev.torririx.item.TacticalArmorItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Boots the mod through the start example and sets up worlds the way the game would. */
public final class TestHost {
    public static final StartTorriRix.Loaded LOADED = StartTorriRix.load();
    public static final BlockPos FORGE_POS = new BlockPos(0, 64, 0);

    private TestHost() {
    }

    public static ItemStack stack(String itemId, PlateLevel... plates) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(TorriRixMod.id(itemId)));
        for (PlateLevel plate : plates) {
            ArmorPlateData.addPlate(stack, (TacticalArmorItem) stack.getItem(), plate);
        }
        return stack;
    }

    /** An armor stand on a fresh level wearing the named pieces, head to feet; null leaves a slot empty. */
    public static ArmorStand wearer(String head, String chest, String legs, String feet) {
        ArmorStand stand = new ArmorStand(EntityType.ARMOR_STAND, new Level(false));
        stand.setPos(0.5D, 64.0D, 0.5D);
        String[] ids = {head, chest, legs, feet};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != null) {
                stand.setItemSlot(slots[i], stack(ids[i]));
            }
        }
        return stand;
    }

    /** A player next to a forge placed on a fresh level. */
    public static Player playerAtForge(boolean clientSide) {
        Level level = new Level(clientSide);
        level.setBlock(FORGE_POS, ModBlocks.ARMOR_FORGE.get().defaultBlockState(), 3);
        Player player = new Player(level);
        player.setPos(0.5D, 65.0D, 2.5D);
        return player;
    }

    /** Uses the forge with an empty hand, as the game does on a right click. */
    public static InteractionResult useForge(Player player) {
        return player.level().getBlockState(FORGE_POS).useWithoutItem(player.level(), player,
                new BlockHitResult(Vec3.atCenterOf(FORGE_POS), Direction.UP, FORGE_POS, false));
    }
}
