/*
 * Stores and reads the ballistic plates installed in tactical armor stacks, as a list of
 * level-and-durability entries under one key in the stack's custom data. Each mutation reads a
 * fresh list through plates, edits it, and writes the whole list back with save. The slot count
 * follows the armor's plate level. Bullet reduction adds each working plate's share to a base
 * share, capped at the armor level's share. Plate durability scales a per-level helmet value by
 * the piece's durability ratio and splits it across slots.
 */
package dev.torririx.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class ArmorPlateData {
    private static final String ROOT = "torririx_plates";
    private static final String LEVEL = "level";
    private static final String DURABILITY = "durability";

    private ArmorPlateData() {
    }

    /**
     * Plate capacity per armor level, from 0 slots for BASE up to 3 slots for HEAVY.
     */
    public static int maxSlots(TacticalArmorItem armor) {
        return switch (armor.plateLevel()) {
            case BASE -> 0;
            case SOFT -> 1;
            case RIFLE -> 2;
            case HEAVY -> 3;
        };
    }

    /**
     * Example: a RIFLE chestplate starts at 0.58 times BASE's full-set value. It has 2 slots, so
     * each live plate adds half of 0.58 times its own level's full-set value. The total is capped
     * at 0.58 times RIFLE's value, so plates above the armor's level cannot exceed that cap.
     */
    public static float bulletReduction(ItemStack stack, TacticalArmorItem armor) {
        ArmorItem.Type type = armor.getType();
        float baseReduction = slotShare(type, PlateLevel.BASE);
        int maxSlots = maxSlots(armor);
        if (maxSlots <= 0) {
            return baseReduction;
        }

        float reduction = baseReduction;
        for (InstalledPlate plate : plates(stack)) {
            if (plate.durability() > 0) {
                reduction += slotShare(type, plate.level()) / maxSlots;
            }
        }
        return Math.min(reduction, slotShare(type, armor.plateLevel()));
    }

    /**
     * The whole amount goes to the first plate with durability left and never carries over to the
     * next plate. Example: durability 10 and amount 4 stores 6, while amount 12 removes the plate.
     * The method returns true only when some plate took the hit.
     */
    public static boolean damagePlates(ItemStack stack, TacticalArmorItem armor, int amount) {
        if (amount <= 0 || maxSlots(armor) <= 0) {
            return false;
        }

        List<InstalledPlate> plates = plates(stack);
        for (int i = 0; i < plates.size(); i++) {
            InstalledPlate plate = plates.get(i);
            if (plate.durability() <= 0) {
                continue;
            }

            int newDurability = plate.durability() - amount;
            if (newDurability > 0) {
                plates.set(i, new InstalledPlate(plate.level(), newDurability));
            } else {
                plates.remove(i);
            }
            save(stack, plates);
            return true;
        }
        return false;
    }

    /**
     * The plate level is not compared with the armor level. The new plate starts at its level's
     * durability split across this armor's slots, and the stack is unchanged when the armor takes
     * no plates or every slot is full.
     */
    public static boolean addPlate(ItemStack stack, TacticalArmorItem armor, PlateLevel level) {
        int maxSlots = maxSlots(armor);
        if (maxSlots <= 0) {
            return false;
        }

        List<InstalledPlate> plates = plates(stack);
        if (plates.size() >= maxSlots) {
            return false;
        }

        plates.add(new InstalledPlate(level, plateDurability(armor.getType(), level, maxSlots)));
        save(stack, plates);
        return true;
    }

    /**
     * Indexes follow the list from plates(), so entries dropped on read take no index; an
     * out-of-range index returns null without writing.
     */
    public static InstalledPlate removePlate(ItemStack stack, int index) {
        List<InstalledPlate> plates = plates(stack);
        if (index < 0 || index >= plates.size()) {
            return null;
        }

        InstalledPlate removed = plates.remove(index);
        save(stack, plates);
        return removed;
    }

    public static int installedPlateCount(ItemStack stack) {
        return plates(stack).size();
    }

    public static List<InstalledPlate> plates(ItemStack stack) {
        // A stack without custom data reads as empty. Entries with an unknown level id, or with
        // durability of zero or below, are skipped.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag root = customData.copyTag();
        ListTag list = root.getList(ROOT, Tag.TAG_COMPOUND);
        List<InstalledPlate> plates = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            PlateLevel level = levelById(entry.getString(LEVEL));
            int durability = entry.getInt(DURABILITY);
            if (level != null && durability > 0) {
                plates.add(new InstalledPlate(level, durability));
            }
        }
        return plates;
    }

    /**
     * Any item other than the three repair plates gives null.
     */
    public static PlateLevel levelForPlateItem(Item item) {
        if (item == ModItems.IRON_REPAIR_PLATE.get()) {
            return PlateLevel.SOFT;
        }
        if (item == ModItems.DIAMOND_REPAIR_PLATE.get()) {
            return PlateLevel.RIFLE;
        }
        if (item == ModItems.NETHERITE_REPAIR_PLATE.get()) {
            return PlateLevel.HEAVY;
        }
        return null;
    }

    public static Item itemForPlateLevel(PlateLevel level) {
        return switch (level) {
            // BASE has no plate item of its own and maps to the iron plate, the same as SOFT.
            case BASE, SOFT -> ModItems.IRON_REPAIR_PLATE.get();
            case RIFLE -> ModItems.DIAMOND_REPAIR_PLATE.get();
            case HEAVY -> ModItems.NETHERITE_REPAIR_PLATE.get();
        };
    }

    /**
     * The slot count is clamped to at least 1, so a BASE armor level reports the full, undivided
     * durability.
     */
    public static int maxPlateDurability(ArmorItem.Type type, PlateLevel armorLevel, PlateLevel plateLevel) {
        return plateDurability(type, plateLevel, Math.max(1, maxSlotsForLevel(armorLevel)));
    }

    private static void save(ItemStack stack, List<InstalledPlate> plates) {
        // Only the ROOT key is written or removed; other custom data on the stack stays as it was.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            ListTag list = new ListTag();
            for (InstalledPlate plate : plates) {
                CompoundTag entry = new CompoundTag();
                entry.putString(LEVEL, plate.level().id());
                entry.putInt(DURABILITY, plate.durability());
                list.add(entry);
            }
            // An empty list removes the key, so a stack without plates carries no leftover empty
            // list.
            if (list.isEmpty()) {
                tag.remove(ROOT);
            } else {
                tag.put(ROOT, list);
            }
        });
    }

    /**
     * Unknown ids give null, which plates() uses to skip the entry.
     */
    private static PlateLevel levelById(String id) {
        for (PlateLevel level : PlateLevel.values()) {
            if (level.id().equals(id)) {
                return level;
            }
        }
        return null;
    }

    private static int maxSlotsForLevel(PlateLevel level) {
        return switch (level) {
            case BASE -> 0;
            case SOFT -> 1;
            case RIFLE -> 2;
            case HEAVY -> 3;
        };
    }

    /**
     * Each piece's share of the full-set reduction. Helmet, chestplate, leggings and boots take
     * 0.18, 0.58, 0.16 and 0.08, which sum to 1.0.
     */
    private static float slotShare(ArmorItem.Type type, PlateLevel level) {
        return switch (type) {
            case HELMET -> level.fullSetBulletReduction() * 0.18F;
            case CHESTPLATE, BODY -> level.fullSetBulletReduction() * 0.58F;
            case LEGGINGS -> level.fullSetBulletReduction() * 0.16F;
            case BOOTS -> level.fullSetBulletReduction() * 0.08F;
        };
    }

    /**
     * Scales the level's helmet durability by the piece's vanilla durability ratio, then splits it
     * by slot count with a floor of 1. Example: a helmet value of 110 on a chestplate (16/11)
     * gives 160, and 2 slots make that 80 per plate.
     */
    private static int plateDurability(ArmorItem.Type type, PlateLevel level, int slots) {
        int armorDurability = Math.round(level.helmetDurability()
                * ((float) type.getDurability(1) / ArmorItem.Type.HELMET.getDurability(1)));
        return Math.max(1, armorDurability / Math.max(1, slots));
    }

    /**
     * One installed plate. Stored durability stays above zero, because plates worn through are
     * removed instead of saved.
     */
    public record InstalledPlate(PlateLevel level, int durability) {
    }
}
