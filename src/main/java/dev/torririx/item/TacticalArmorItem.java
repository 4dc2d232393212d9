/*
 * Defines armor whose stack durability comes from its plate level scaled per slot and whose
 * ordinary item damage is cancelled; bullet reduction and installed plates are read through
 * ArmorPlateData and listed in the tooltip.
 */
package dev.torririx.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

public class TacticalArmorItem extends ArmorItem {
	private final PlateLevel plateLevel;

	public TacticalArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, PlateLevel plateLevel, Properties properties) {
		// Durability is set on the properties before they reach the super constructor, so it
		// depends only on slot type and plate level.
		super(material, type, properties.durability(slotDurability(type, plateLevel)));
		this.plateLevel = plateLevel;
	}

	public PlateLevel plateLevel() {
		return this.plateLevel;
	}

	/**
	 * Reads the share for an empty stack, so no per-stack plate data is taken into account.
	 */
	public float bulletReductionShare() {
		return ArmorPlateData.bulletReduction(ItemStack.EMPTY, this);
	}

	public float bulletReductionShare(ItemStack stack) {
		return ArmorPlateData.bulletReduction(stack, this);
	}

	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<Item> onBroken) {
		return 0;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		// Math.round on the percentage, so for example a share of 0.375 shows as 38.
		int percent = Math.round(bulletReductionShare(stack) * 100.0F);
		tooltip.add(Component.translatable("item.torririx.tooltip.bullet_reduction", percent)
				.setStyle(Style.EMPTY.withColor(0x7FAE6B)));

		int slots = ArmorPlateData.maxSlots(this);
		// Plate lines appear only for armor with plate slots; each installed plate shows its
		// current durability against the maximum for this slot, armor level and plate level.
		if (slots > 0) {
			tooltip.add(Component.translatable("item.torririx.tooltip.plates", ArmorPlateData.installedPlateCount(stack), slots)
					.setStyle(Style.EMPTY.withColor(0x9AA7B1)));
			for (ArmorPlateData.InstalledPlate plate : ArmorPlateData.plates(stack)) {
				ItemStack plateStack = new ItemStack(ArmorPlateData.itemForPlateLevel(plate.level()));
				int maxDurability = ArmorPlateData.maxPlateDurability(this.getType(), this.plateLevel, plate.level());
				tooltip.add(Component.translatable("item.torririx.tooltip.plate_entry", plateStack.getHoverName(), plate.durability(), maxDurability)
						.setStyle(Style.EMPTY.withColor(0xB8C7D1)));
			}
		}
	}

	// Scales the plate level's helmet durability by the slot's vanilla durability ratio to the helmet
	private static int slotDurability(ArmorItem.Type type, PlateLevel plateLevel) {
		// Example: with the vanilla factors of 11 for a helmet and 16 for a chestplate, a helmet
		// durability of 110 gives a chestplate 110 × 16 / 11 = 160.
		return Math.round(plateLevel.helmetDurability() * ((float) type.getDurability(1) / ArmorItem.Type.HELMET.getDurability(1)));
	}
}
