// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

/** Keeps the material holder unread, so materials may be bound after the items. */
public class ArmorItem extends Item {
    protected final Type type;
    private final Holder<ArmorMaterial> material;

    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        HELMET(11),
        CHESTPLATE(16),
        LEGGINGS(15),
        BOOTS(13),
        BODY(16);

        private final int durability;

        Type(int durability) {
            this.durability = durability;
        }

        public int getDurability(int durabilityFactor) {
            return durability * durabilityFactor;
        }
    }
}
