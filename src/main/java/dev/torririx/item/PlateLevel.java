/*
 * Four armor tiers, each holding fixed stats that ModItems.material passes into ArmorMaterial:
 * enchantability, toughness and knockback resistance, plus an id used in default texture paths.
 */
package dev.torririx.item;

public enum PlateLevel {
    /**
     * The arguments are, in order: id, fullSetBulletReduction, enchantmentValue, toughness,
     * knockbackResistance and helmetDurability, so RIFLE is rifle, 0.45, 19, 2.5, 0.04 and 1561.
     * No value falls from BASE to HEAVY.
     */
    BASE("base", 0.08F, 5, 0.0F, 0.0F, 59),
    SOFT("soft", 0.25F, 17, 1.0F, 0.0F, 250),
    RIFLE("rifle", 0.45F, 19, 2.5F, 0.04F, 1561),
    HEAVY("heavy", 0.62F, 21, 4.0F, 0.08F, 2031);

    /**
     * Lower-case tier name that starts the default texture path, for example soft_tactical.
     */
    private final String id;
    private final float fullSetBulletReduction;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    private final int helmetDurability;

    PlateLevel(
            String id,
            float fullSetBulletReduction,
            int enchantmentValue,
            float toughness,
            float knockbackResistance,
            int helmetDurability
    ) {
        this.id = id;
        this.fullSetBulletReduction = fullSetBulletReduction;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.helmetDurability = helmetDurability;
    }

    public String id() {
        return id;
    }

    public float fullSetBulletReduction() {
        return fullSetBulletReduction;
    }

    public int enchantmentValue() {
        return enchantmentValue;
    }

    public float toughness() {
        return toughness;
    }

    public float knockbackResistance() {
        return knockbackResistance;
    }

    public int helmetDurability() {
        return helmetDurability;
    }
}
