/*
 * Adjusts incoming damage and status effects for entities wearing this mod's armor, and decides
 * ghillie camouflage. Gun hits and other bullet-like damage are cut by the worn tactical armor's
 * bullet reduction share, capped at 75%, and its plates are charged a durability cost that scales
 * with damage and plate level. Effect and visibility handlers identify armor by item registry path
 * in this mod's namespace. Camouflage needs a full ghillie set plus matching leaves next to the
 * wearer, either in the world or on a nearby contraption entity reached by reflection. Each
 * camouflage result is cached per entity UUID for up to 100 game ticks.
 */
package dev.torririx.item;

import com.tacz.guns.api.event.common.EntityHurtByGunEvent;

import dev.torririx.TorriRixMod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public final class TacticalArmorEvents {
    /**
     * Upper bound on the share of damage removed, so even the strongest armor lets at least a
     * quarter of a bullet hit through.
     */
    private static final float MAX_BULLET_REDUCTION = 0.75F;
    /**
     * Damage types in this tag are left to onGunHit, since isFallbackBulletLikeDamage returns
     * false for them.
     */
    private static final TagKey<DamageType> TACZ_BULLETS =
            TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("tacz", "bullets"));
    private static final long GHILLIE_SCAN_INTERVAL_TICKS = 100L;
    /**
     * Fixed search order for matchingGhillieVariant, because Map.of has no defined iteration
     * order; these prefixes must match the keys of GHILLIE_LEAVES.
     */
    private static final List<String> GHILLIE_PREFIXES = List.of(
            "oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "azalea", "cherry"
    );
    private static final Map<String, Set<Block>> GHILLIE_LEAVES = Map.of(
            "oak", Set.of(Blocks.OAK_LEAVES),
            "spruce", Set.of(Blocks.SPRUCE_LEAVES),
            "birch", Set.of(Blocks.BIRCH_LEAVES),
            "jungle", Set.of(Blocks.JUNGLE_LEAVES),
            "acacia", Set.of(Blocks.ACACIA_LEAVES),
            "dark_oak", Set.of(Blocks.DARK_OAK_LEAVES),
            "mangrove", Set.of(Blocks.MANGROVE_LEAVES),
            "azalea", Set.of(Blocks.AZALEA_LEAVES, Blocks.FLOWERING_AZALEA_LEAVES),
            "cherry", Set.of(Blocks.CHERRY_LEAVES)
    );
    /**
     * Last camouflage scan per wearer UUID; an entry is dropped once that wearer no longer has a
     * full ghillie set.
     */
    private static final Map<UUID, GhillieCache> GHILLIE_CACHE = new ConcurrentHashMap<>();

    private TacticalArmorEvents() {
    }

    /**
     * Handles a gun hit before its damage is applied: a head shot checks the helmet slot and any
     * other hit checks the chestplate slot; legs and feet are never consulted here.
     */
    public static void onGunHit(EntityHurtByGunEvent.Pre event) {
        if (event.getHurtEntity() instanceof LivingEntity living) {
            EquipmentSlot slot = event.isHeadShot() ? EquipmentSlot.HEAD : EquipmentSlot.CHEST;
            ItemStack stack = living.getItemBySlot(slot);
            if (stack.getItem() instanceof TacticalArmorItem armor) {
                // Example: a share of 0.9 is capped to 0.75, so a base amount of 20 becomes 20 ×
                // 0.25 = 5.
                float reduction = Math.min(armor.bulletReductionShare(stack), MAX_BULLET_REDUCTION);
                // A zero share returns before the plates are charged, so armor that gives no
                // protection is not worn down.
                if (reduction <= 0.0F) {
                    return;
                }
                // The cost is computed from the event's amount, not from the base amount that the
                // next line reduces.
                ArmorPlateData.damagePlates(stack, armor, durabilityCost(event.getAmount(), armor.plateLevel()));
                event.setBaseAmount(event.getBaseAmount() * (1.0F - reduction));
            }
        }
    }

    /**
     * Fallback for bullet-like damage that arrives without the gun event; the slot is chosen by
     * which pieces are tactical armor rather than by hit location.
     */
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!isFallbackBulletLikeDamage(event)) {
            return;
        }
        LivingEntity living = event.getEntity();
        EquipmentSlot slot = bestFallbackSlot(living);
        ItemStack stack = living.getItemBySlot(slot);
        if (stack.getItem() instanceof TacticalArmorItem armor) {
            float reduction = Math.min(armor.bulletReductionShare(stack), MAX_BULLET_REDUCTION);
            // Plate wear uses the damage as it was before other handlers changed it, while the
            // reduction scales the amount as it currently stands.
            ArmorPlateData.damagePlates(stack, armor, durabilityCost(event.getOriginalAmount(), armor.plateLevel()));
            event.setAmount(event.getAmount() * (1.0F - reduction));
        }
    }

    /**
     * Both checks run independently; either one may set DO_NOT_APPLY, and the second never resets
     * a result set by the first.
     */
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (event.getEffectInstance().getEffect() == MobEffects.POISON && hasPoisonProtection(event.getEntity())) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
        if (event.getEffectInstance().getEffect() == MobEffects.WITHER && hasWitherProtection(event.getEntity())) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    public static void onLivingVisibility(LivingEvent.LivingVisibilityEvent event) {
        if (isGhillieCamouflaged(event.getEntity())) {
            // modifyVisibility multiplies the visibility factor, so a camouflaged wearer is seen
            // at a quarter of the usual range.
            event.modifyVisibility(0.25D);
        }
    }

    public static boolean isWearingMatchingGhillieSet(LivingEntity entity) {
        return !matchingGhillieVariant(entity).isEmpty();
    }

    /**
     * Returns the cached result or runs a fresh leaf scan; a changed variant, a move to another
     * block, or reaching nextScanTick forces the scan.
     */
    public static boolean isGhillieCamouflaged(LivingEntity entity) {
        String variant = matchingGhillieVariant(entity);
        if (variant.isEmpty()) {
            GHILLIE_CACHE.remove(entity.getUUID());
            return false;
        }

        long gameTime = entity.level().getGameTime();
        GhillieCache cache = GHILLIE_CACHE.get(entity.getUUID());
        BlockPos center = entity.blockPosition();
        // Reuse the last scan while the wearer stays on the same block and the interval hasn't elapsed
        if (cache != null
                && cache.variant().equals(variant)
                && cache.center().equals(center)
                && gameTime < cache.nextScanTick()) {
            return cache.camouflaged();
        }

        boolean camouflaged = isNearMatchingLeaves(entity, variant, center);
        // Example: a scan at game time 1000 is reused through tick 1099 while the wearer stays on
        // the same block.
        GHILLIE_CACHE.put(entity.getUUID(), new GhillieCache(variant, center, gameTime + GHILLIE_SCAN_INTERVAL_TICKS, camouflaged));
        return camouflaged;
    }

    /**
     * Decides whether damage outside the tag still looks like a bullet, first by its lowercased
     * message id, then by the damage type's registry key.
     */
    private static boolean isFallbackBulletLikeDamage(LivingIncomingDamageEvent event) {
        DamageSource damageSource = event.getSource();
        if (damageSource.is(TACZ_BULLETS)) {
            return false;
        }

        String msgId = damageSource.getMsgId().toLowerCase(Locale.ROOT);
        if (containsBulletWord(msgId)) {
            return true;
        }

        // A damage type holder with no key yields an empty Optional and counts as not bullet-like.
        return damageSource.typeHolder().unwrapKey()
                .map(ResourceKey::location)
                .map(TacticalArmorEvents::isTacZBulletLocation)
                .orElse(false);
    }

    /**
     * Priority is chest, then head, then legs; FEET is returned as the last resort even when the
     * boots are not tactical, and the caller's instanceof check then skips the reduction.
     */
    private static EquipmentSlot bestFallbackSlot(LivingEntity living) {
        if (living.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof TacticalArmorItem) {
            return EquipmentSlot.CHEST;
        }
        if (living.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof TacticalArmorItem) {
            return EquipmentSlot.HEAD;
        }
        if (living.getItemBySlot(EquipmentSlot.LEGS).getItem() instanceof TacticalArmorItem) {
            return EquipmentSlot.LEGS;
        }
        return EquipmentSlot.FEET;
    }

    /**
     * Any damage type in the tacz namespace counts, even when its path contains none of the words.
     */
    private static boolean isTacZBulletLocation(ResourceLocation location) {
        if ("tacz".equals(location.getNamespace())) {
            return true;
        }
        return containsBulletWord(location.getPath());
    }

    /**
     * Plain substring match, so ids such as "tacz.bullet" or "handgun" both qualify.
     */
    private static boolean containsBulletWord(String value) {
        return value.contains("bullet")
                || value.contains("gun")
                || value.contains("firearm")
                || value.contains("projectile")
                || value.contains("tacz");
    }

    /**
     * Example: 10 damage gives a base of round(3.33) = 3, so RIFLE costs 3, HEAVY 2, SOFT 4 and
     * BASE 5; 1 damage rounds to 0 and is lifted to a base of 1, with HEAVY also held at 1.
     */
    private static int durabilityCost(float originalDamage, PlateLevel plateLevel) {
        int base = Math.max(1, Math.round(originalDamage / 3.0F));
        return switch (plateLevel) {
            case RIFLE -> base;
            case HEAVY -> Math.max(1, base - 1);
            case SOFT -> base + 1;
            case BASE -> base + 2;
        };
    }

    /**
     * Poison is blocked either by a full hazmat set or by the hazmat body worn with a respirator
     * helmet.
     */
    private static boolean hasPoisonProtection(LivingEntity entity) {
        return hasFullArmorPrefix(entity, "hazmat_armor") || hasHazmatBodyWithRespirator(entity);
    }

    private static boolean hasWitherProtection(LivingEntity entity) {
        // Because hasHazmatBodyWithRespirator needs a helmet path containing "gas_mask" or equal
        // to "hazmat_armor_helmet", the helmet here must contain both "gas_mask" and "cm8m".
        return hasHazmatBodyWithRespirator(entity) && id(entity.getItemBySlot(EquipmentSlot.HEAD)).contains("cm8m");
    }

    /**
     * Chest, legs and boots must be exactly the hazmat pieces; the helmet may be any item of this
     * mod whose path contains "gas_mask", or the hazmat helmet itself.
     */
    private static boolean hasHazmatBodyWithRespirator(LivingEntity entity) {
        String helmet = id(entity.getItemBySlot(EquipmentSlot.HEAD));
        return id(entity.getItemBySlot(EquipmentSlot.CHEST)).equals("hazmat_armor_chestplate")
                && id(entity.getItemBySlot(EquipmentSlot.LEGS)).equals("hazmat_armor_leggings")
                && id(entity.getItemBySlot(EquipmentSlot.FEET)).equals("hazmat_armor_boots")
                && (helmet.contains("gas_mask") || helmet.equals("hazmat_armor_helmet"));
    }

    /**
     * Returns the first prefix whose four "<prefix>_ghillie" pieces are all worn, or "" when none
     * match; callers treat the empty string as no set.
     */
    private static String matchingGhillieVariant(LivingEntity entity) {
        for (String prefix : GHILLIE_PREFIXES) {
            if (hasFullArmorPrefix(entity, prefix + "_ghillie")) {
                return prefix;
            }
        }
        return "";
    }

    /**
     * Checks a 3×3 column around the wearer's block first and falls back to contraption leaves
     * only when no world block matches.
     */
    private static boolean isNearMatchingLeaves(LivingEntity entity, String variant, BlockPos center) {
        Set<Block> leaves = GHILLIE_LEAVES.get(variant);
        if (leaves == null || leaves.isEmpty()) {
            return false;
        }

        BlockPos min = center.offset(-1, 0, -1);
        // The column height is the bounding box height rounded up, at least 1: a 1.8-tall player
        // gives y 0..2, so 3×3×3 = 27 blocks are checked; a 0.5-tall mob gives y 0..1 and 18
        // blocks.
        BlockPos max = center.offset(1, Math.max(1, (int) Math.ceil(entity.getBbHeight())), 1);
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            BlockState state = entity.level().getBlockState(pos);
            if (leaves.contains(state.getBlock())) {
                return true;
            }
        }
        return isNearMatchingContraptionLeaves(entity, leaves);
    }

    // Looks for matching leaves on nearby moving contraptions, accessed reflectively so no hard dependency is needed
    private static boolean isNearMatchingContraptionLeaves(LivingEntity entity, Set<Block> leaves) {
        // Candidates lie within 8 blocks of the wearer's box and are filtered by class name or a
        // public getContraption method before any reflective call is made on them.
        for (Entity nearbyEntity : entity.level().getEntities(entity, entity.getBoundingBox().inflate(8.0D), TacticalArmorEvents::couldHoldContraptionBlocks)) {
            Object contraption = invokeNoArg(nearbyEntity, "getContraption");
            if (contraption == null) {
                continue;
            }

            Object blocks = invokeNoArg(contraption, "getBlocks");
            if (!(blocks instanceof Map<?, ?> blockMap)) {
                continue;
            }

            int checked = 0;
            for (Map.Entry<?, ?> entry : blockMap.entrySet()) {
                // Bounds the work at 4096 block entries per contraption, so leaves beyond that
                // count are not seen.
                if (++checked > 4096) {
                    break;
                }
                BlockState state = blockStateFromContraptionEntry(entry.getValue());
                if (state == null || !leaves.contains(state.getBlock())) {
                    continue;
                }

                Vec3 worldPos = contraptionBlockWorldCenter(nearbyEntity, entry.getKey());
                // The leaf block's center must fall inside the wearer's box grown by 1.25 blocks
                // on each side.
                if (worldPos != null && entity.getBoundingBox().inflate(1.25D).contains(worldPos)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches on the lowercased fully qualified class name first, then falls back to looking up
     * the method.
     */
    private static boolean couldHoldContraptionBlocks(Entity entity) {
        String name = entity.getClass().getName().toLowerCase(Locale.ROOT);
        return name.contains("contraption")
                || name.contains("aeronautics")
                || name.contains("sable")
                || hasNoArgMethod(entity.getClass(), "getContraption");
    }

    /**
     * Converts a contraption-local position to world coordinates; returns null when the key is not
     * a BlockPos.
     */
    private static Vec3 contraptionBlockWorldCenter(Entity contraptionEntity, Object localPos) {
        if (!(localPos instanceof BlockPos pos)) {
            return null;
        }

        Vec3 localCenter = Vec3.atCenterOf(pos);
        try {
            // The second argument is passed as a partial tick of 1.0.
            Method method = contraptionEntity.getClass().getMethod("toGlobalVector", Vec3.class, float.class);
            Object result = method.invoke(contraptionEntity, localCenter, 1.0F);
            if (result instanceof Vec3 vec) {
                return vec;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        // When the method is missing, throws, or returns something other than a Vec3, the local
        // center is only offset by the entity's position, with no rotation applied.
        return contraptionEntity.position().add(localCenter);
    }

    /**
     * Accepts a bare BlockState, an object with a public state() method, or one declaring a state
     * field; anything else yields null and the entry is skipped.
     */
    private static BlockState blockStateFromContraptionEntry(Object info) {
        if (info instanceof BlockState state) {
            return state;
        }

        Object stateValue = invokeNoArg(info, "state");
        if (stateValue instanceof BlockState state) {
            return state;
        }

        // getDeclaredField searches only the object's own class, so an inherited field is not
        // found.
        stateValue = readField(info, "state");
        return stateValue instanceof BlockState state ? state : null;
    }

    /**
     * getMethod sees only public methods, inherited ones included.
     */
    private static boolean hasNoArgMethod(Class<?> type, String name) {
        try {
            type.getMethod(name);
            return true;
        } catch (NoSuchMethodException ignored) {
            return false;
        }
    }

    /**
     * A null target, a missing method or any reflective failure all come back as null, which
     * callers read as "not available".
     */
    private static Object invokeNoArg(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            Method method = target.getClass().getMethod(name);
            return method.invoke(target);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * setAccessible lets private fields be read; failures return null just as in invokeNoArg.
     */
    private static Object readField(Object target, String name) {
        if (target == null) {
            return null;
        }
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Exact path match on all four slots, e.g. prefix "hazmat_armor" needs "hazmat_armor_helmet"
     * through "hazmat_armor_boots".
     */
    private static boolean hasFullArmorPrefix(LivingEntity entity, String prefix) {
        return id(entity.getItemBySlot(EquipmentSlot.HEAD)).equals(prefix + "_helmet")
                && id(entity.getItemBySlot(EquipmentSlot.CHEST)).equals(prefix + "_chestplate")
                && id(entity.getItemBySlot(EquipmentSlot.LEGS)).equals(prefix + "_leggings")
                && id(entity.getItemBySlot(EquipmentSlot.FEET)).equals(prefix + "_boots");
    }

    /**
     * Items outside the torririx namespace, including empty slots, map to "" and match no armor
     * name.
     */
    private static String id(ItemStack stack) {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return TorriRixMod.MOD_ID.equals(key.getNamespace()) ? key.getPath() : "";
    }

    /**
     * nextScanTick is the game time from which the cached camouflaged flag is no longer reused.
     */
    private record GhillieCache(String variant, BlockPos center, long nextScanTick, boolean camouflaged) {
    }
}
