/*
 * Posts NeoForge events for armor-stand wearers built by TestHost and checks what the handlers on
 * NeoForge.EVENT_BUS leave in them. Gun hits are cut by the helmet on head shots and by the
 * chestplate otherwise, and each hit wears plates. Ordinary incoming damage is matched as a bullet
 * by message id or damage type. Hazmat sets block poison, and wither with one mask. A one-wood
 * ghillie set quarters visibility next to matching leaves, in the world or on a nearby contraption
 * entity, and its leaf scan is reused for 100 ticks while the wearer stays on one block.
 */
package dev.torririx.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tacz.guns.api.event.common.EntityHurtByGunEvent;

import dev.torririx.TestHost;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

import org.junit.jupiter.api.Test;

public class TacticalArmorEventsTest {
    /**
     * Tolerance for float damage and share checks; exact comparisons are used only where the
     * amount must come back untouched.
     */
    private static final float DELTA = 1.0E-3F;

    static {
        // Runs once when the class is initialised, ahead of every test, so whatever
        // TestHost.LOADED sets up is in place before the first event is posted.
        TestHost.LOADED.modBus();
    }

    /**
     * Throws if the item in the slot has fewer plates than index + 1, because List.get is out of
     * range.
     */
    private static int plateDurability(LivingEntity wearer, EquipmentSlot slot, int index) {
        return ArmorPlateData.plates(wearer.getItemBySlot(slot)).get(index).durability();
    }

    /**
     * With a null typeKey the source wraps a direct holder that has no registry key and no tags,
     * so only msgId can identify it. Otherwise typeKey and each tag must be "namespace:path":
     * source("arrow", "tacz:rifle") has message id arrow, key tacz:rifle and no tags. A key
     * without a colon fails at key[1].
     */
    private static DamageSource source(String msgId, String typeKey, String... tags) {
        if (typeKey == null) {
            return new DamageSource(Holder.direct(new DamageType(msgId)));
        }
        String[] key = typeKey.split(":");
        List<TagKey<DamageType>> tagKeys = java.util.Arrays.stream(tags).map(tag -> tag.split(":"))
                .map(tag -> TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath(tag[0], tag[1]))).toList();
        // The stand-alone reference carries the key and is bound to exactly the given tags, so tag
        // checks on the type see only these.
        return new DamageSource(Holder.Reference.createStandAlone(
                ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath(key[0], key[1])), new DamageType(msgId)).bindTags(tagKeys));
    }

    /**
     * Returns the amount after every listener has run, so 10 in and 10 out means no handler
     * changed the hit.
     */
    private static float incoming(LivingEntity wearer, DamageSource source, float amount) {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(wearer, source, amount)).getAmount();
    }

    private static double visibility(LivingEntity wearer) {
        // Starts the modifier at 1.0 with no looking entity; 1.0 back means no camouflage, and
        // 0.25 means a quarter.
        return NeoForge.EVENT_BUS.post(new LivingEvent.LivingVisibilityEvent(wearer, null, 1.0D)).getVisibilityModifier();
    }

    private static void leaves(LivingEntity wearer, int x, Block block) {
        // Flag 3 updates neighbours and sends the change to clients. Leaves are always placed on
        // row y 65, z 0, so only x varies between tests.
        wearer.level().setBlock(new BlockPos(x, 65, 0), block.defaultBlockState(), 3);
    }

    @Test
    void gunHitsUseTheHelmetOnHeadShotsAndTheChestOtherwise() {
        ArmorStand wearer = TestHost.wearer(null, null, null, null);
        wearer.setItemSlot(EquipmentSlot.HEAD, TestHost.stack("heavy_plate_helmet", PlateLevel.HEAVY));
        wearer.setItemSlot(EquipmentSlot.CHEST, TestHost.stack("heavy_plate_chestplate", PlateLevel.HEAVY));

        // Chest: 0.08 * 0.58 + 0.62 * 0.58 / 3; the cost is round(10 / 3) - 1 for heavy armor.
        EntityHurtByGunEvent.Pre body = NeoForge.EVENT_BUS.post(new EntityHurtByGunEvent.Pre(wearer, 10.0F, false, 2.0F));
        // With the chest share of 0.166267, the 10 base falls to about 8.337.
        assertEquals(10.0F * (1.0F - 0.166267F), body.getBaseAmount(), DELTA);
        assertEquals(984 - 2, plateDurability(wearer, EquipmentSlot.CHEST, 0));
        // A body shot leaves the helmet plate at its fresh 677.
        assertEquals(677, plateDurability(wearer, EquipmentSlot.HEAD, 0));

        // Helmet: 0.08 * 0.18 + 0.62 * 0.18 / 3; the head-shot amount 20 costs round(20 / 3) - 1.
        EntityHurtByGunEvent.Pre head = NeoForge.EVENT_BUS.post(new EntityHurtByGunEvent.Pre(wearer, 10.0F, true, 2.0F));
        // The 20 in the comment above is the base 10 times the head-shot multiplier of 2.0. The
        // share is 0.0144 + 0.0372 = 0.0516, leaving about 9.484, and the cost is round(6.67) - 1
        // = 6.
        assertEquals(10.0F * (1.0F - 0.0516F), head.getBaseAmount(), DELTA);
        assertEquals(677 - 6, plateDurability(wearer, EquipmentSlot.HEAD, 0));
        assertEquals(982, plateDurability(wearer, EquipmentSlot.CHEST, 0));

        // Only leggings are worn, so a body shot finds neither a helmet nor a chestplate and keeps
        // its full 10.
        ArmorStand bare = TestHost.wearer(null, null, "heavy_plate_leggings", null);
        assertEquals(10.0F, NeoForge.EVENT_BUS.post(new EntityHurtByGunEvent.Pre(bare, 10.0F, false, 2.0F)).getBaseAmount());
    }

    @Test
    void reductionIsCappedAtTheArmorTierAndOnlyTheFirstLivePlateWears() {
        TacticalArmorItem soft = (TacticalArmorItem) ModItems.SOFT_CHESTPLATE.get();
        ItemStack softWithHeavy = TestHost.stack("soft_tactical_chestplate", PlateLevel.HEAVY);
        // The heavy plate would give 0.62, but on a soft chest the share stops at the soft tier's
        // 0.25 times 0.58, which is 0.145.
        assertEquals(0.25F * 0.58F, soft.bulletReductionShare(softWithHeavy), DELTA);
        // A heavy plate is 2954 on the one-slot soft chest and 984 on the three-slot heavy chest,
        // about a third. Iron does the same: 364, 182 and 121.
        assertEquals(List.of(new ArmorPlateData.InstalledPlate(PlateLevel.HEAVY, 2954)), ArmorPlateData.plates(softWithHeavy));

        TacticalArmorItem heavy = (TacticalArmorItem) ModItems.HEAVY_CHESTPLATE.get();
        ItemStack full = TestHost.stack("heavy_plate_chestplate", PlateLevel.HEAVY, PlateLevel.HEAVY, PlateLevel.HEAVY);
        // Three heavy plates reach the full 0.62 tier share, while one plate gave 0.62 / 3 above.
        assertEquals(0.62F * 0.58F, heavy.bulletReductionShare(full), DELTA);
        // With no stack given, only the base 0.08 share counts, times 0.58: 0.0464.
        assertEquals(0.08F * 0.58F, heavy.bulletReductionShare(), DELTA);
        ArmorPlateData.damagePlates(full, heavy, 5000);
        // The 5000 exceeds the first plate's 984. That plate is gone afterwards, and the other two
        // keep all of their 984, so the excess is not passed on.
        assertEquals(List.of(984, 984), ArmorPlateData.plates(full).stream().map(ArmorPlateData.InstalledPlate::durability).toList());
    }

    @Test
    void plateWearPerHitDependsOnTheArmorTier() {
        // No type key, so only the message id bullet marks this source as a bullet.
        DamageSource bullet = source("bullet", null);
        // One iron plate each: 364 on a soft chest (1 slot), 182 on rifle (2 slots), 121 on heavy (3 slots).
        Map<String, Integer> expected = Map.of("soft_tactical_chestplate", 364 - 4, "rifle_plate_chestplate", 182 - 3, "heavy_plate_chestplate", 121 - 2);
        expected.forEach((id, durability) -> {
            ArmorStand wearer = TestHost.wearer(null, null, null, null);
            wearer.setItemSlot(EquipmentSlot.CHEST, TestHost.stack(id, PlateLevel.SOFT));
            incoming(wearer, bullet, 10.0F);
            assertEquals(durability, plateDurability(wearer, EquipmentSlot.CHEST, 0), id);
            incoming(wearer, bullet, 1.0F);
            // A 1-damage hit still wears the plate by 1, and by 2 on the soft chest.
            assertEquals(durability - (id.startsWith("soft") ? 2 : 1), plateDurability(wearer, EquipmentSlot.CHEST, 0), id);
        });
    }

    @Test
    void bulletLikeDamageOutsideTheTaczTagIsReducedByTheFirstTacticalPiece() {
        ArmorStand feet = TestHost.wearer(null, null, null, "rifle_plate_boots");
        // The message id Bullet with a capital letter still counts. Boots give 0.08 * 0.08 =
        // 0.0064, leaving 9.936.
        assertEquals(10.0F * (1.0F - 0.08F * 0.08F), incoming(feet, source("Bullet", null), 10.0F), DELTA);
        ArmorStand headAndFeet = TestHost.wearer("rifle_plate_helmet", null, null, "rifle_plate_boots");
        // The helmet's 0.18 is used rather than the boots' share, leaving 9.856.
        assertEquals(10.0F * (1.0F - 0.08F * 0.18F), incoming(headAndFeet, source("bullet", null), 10.0F), DELTA);
        ArmorStand chest = TestHost.wearer("rifle_plate_helmet", "rifle_plate_chestplate", null, null);
        float chestShare = 10.0F * (1.0F - 0.08F * 0.58F);
        // An arrow message id with a gun-like type key, here tacz:rifle and below
        // minecraft:shotgun_pellet, is still reduced.
        assertEquals(chestShare, incoming(chest, source("arrow", "tacz:rifle"), 10.0F), DELTA);
        assertEquals(chestShare, incoming(chest, source("arrow", "minecraft:shotgun_pellet"), 10.0F), DELTA);
        // An arrow with no key or with minecraft:arrow passes untouched.
        assertEquals(10.0F, incoming(chest, source("arrow", null), 10.0F));
        assertEquals(10.0F, incoming(chest, source("arrow", "minecraft:arrow"), 10.0F));
        // A source tagged tacz:bullets is left at 10 by this event even with a bullet message id.
        assertEquals(10.0F, incoming(chest, source("bullet", "tacz:bullet", "tacz:bullets"), 10.0F));
    }

    private static MobEffectEvent.Applicable.Result applicable(LivingEntity wearer, Holder<MobEffect> effect) {
        // Uses a 100-tick instance; DEFAULT means no listener decided the effect's fate.
        return NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(wearer, new MobEffectInstance(effect, 100))).getResult();
    }

    @Test
    void hazmatBlocksPoisonAndWithACm8mMaskWither() {
        MobEffectEvent.Applicable.Result blocked = MobEffectEvent.Applicable.Result.DO_NOT_APPLY;
        MobEffectEvent.Applicable.Result open = MobEffectEvent.Applicable.Result.DEFAULT;
        String[] helmets = {"hazmat_armor_helmet", "cm6m_gas_mask", "helmet_cm8m_gas_mask", "combat_helmet"};
        // One row per helmet in the order above, each giving the results for poison and then for
        // wither.
        List<List<MobEffectEvent.Applicable.Result>> expected = List.of(
                List.of(blocked, open), List.of(blocked, open), List.of(blocked, blocked), List.of(open, open));
        for (int i = 0; i < helmets.length; i++) {
            ArmorStand wearer = TestHost.wearer(helmets[i], "hazmat_armor_chestplate", "hazmat_armor_leggings", "hazmat_armor_boots");
            assertEquals(expected.get(i), List.of(applicable(wearer, MobEffects.POISON), applicable(wearer, MobEffects.WITHER)), helmets[i]);
        }
        // Without boots nothing is blocked, even with a mask and the other hazmat pieces.
        ArmorStand noBoots = TestHost.wearer("cm8m_gas_mask", "hazmat_armor_chestplate", "hazmat_armor_leggings", null);
        assertEquals(List.of(open, open), List.of(applicable(noBoots, MobEffects.POISON), applicable(noBoots, MobEffects.WITHER)));
    }

    private static ArmorStand ghillie(String wood) {
        // All four pieces come from one wood prefix, such as oak_ghillie_helmet.
        return TestHost.wearer(wood + "_ghillie_helmet", wood + "_ghillie_chestplate", wood + "_ghillie_leggings", wood + "_ghillie_boots");
    }

    @Test
    void fullGhillieSetNextToItsOwnLeavesQuartersVisibility() {
        ArmorStand oak = ghillie("oak");
        leaves(oak, 1, Blocks.OAK_LEAVES);
        assertEquals(0.25D, visibility(oak));
        ArmorStand azalea = ghillie("azalea");
        leaves(azalea, -1, Blocks.FLOWERING_AZALEA_LEAVES);
        assertEquals(0.25D, visibility(azalea));

        ArmorStand wrongLeaves = ghillie("oak");
        leaves(wrongLeaves, 1, Blocks.SPRUCE_LEAVES);
        // Leaves of another wood do not count.
        assertEquals(1.0D, visibility(wrongLeaves));
        ArmorStand mixed = TestHost.wearer("spruce_ghillie_helmet", "oak_ghillie_chestplate", "oak_ghillie_leggings", "oak_ghillie_boots");
        leaves(mixed, 1, Blocks.OAK_LEAVES);
        // One piece of another wood spoils the set.
        assertEquals(1.0D, visibility(mixed));
        ArmorStand far = ghillie("oak");
        leaves(far, 2, Blocks.OAK_LEAVES);
        // Leaves at x 2 are out of reach, while x 1 and x -1 count.
        assertEquals(1.0D, visibility(far));
    }

    @Test
    void ghillieScanIsReusedForAHundredTicksOnOneBlock() {
        ArmorStand wearer = ghillie("cherry");
        Level level = wearer.level();
        leaves(wearer, 1, Blocks.CHERRY_LEAVES);
        assertEquals(0.25D, visibility(wearer));
        leaves(wearer, 1, Blocks.AIR);
        level.setGameTime(99);
        // The leaves are gone, but at tick 99 the earlier scan still answers 0.25.
        assertEquals(0.25D, visibility(wearer));
        level.setGameTime(100);
        // At tick 100 the scan is redone and finds no leaves.
        assertEquals(1.0D, visibility(wearer));

        leaves(wearer, 6, Blocks.CHERRY_LEAVES);
        level.setGameTime(150);
        assertEquals(1.0D, visibility(wearer));
        wearer.setPos(5.5D, 64.0D, 0.5D);
        // At tick 150 the last scan is only 50 ticks old, yet moving to another block forces a new
        // scan, which finds the leaves at x 6.
        assertEquals(0.25D, visibility(wearer));
    }

    /** A moving build of another mod: its blocks sit at positions relative to the entity. */
    public static final class TestContraptionEntity extends Entity {
        /**
         * Values are either StructureBlockInfo records wrapping a state, as in the near case, or
         * bare BlockStates, as in the far case.
         */
        private final Map<BlockPos, Object> blocks;

        TestContraptionEntity(Level level, Map<BlockPos, Object> blocks) {
            super(new EntityType<TestContraptionEntity>(1.0F, 1.0F), level);
            this.blocks = blocks;
        }

        public Contraption getContraption() {
            // Each call wraps the same map in a new record.
            return new Contraption(blocks);
        }
    }

    public record Contraption(Map<BlockPos, Object> blocks) {
        public Map<BlockPos, Object> getBlocks() {
            // Returns the same map as the blocks() accessor.
            return blocks;
        }
    }

    public record StructureBlockInfo(BlockState state) {
    }

    @Test
    void leavesOnANearbyContraptionCamouflage() {
        ArmorStand near = ghillie("birch");
        TestContraptionEntity contraption = new TestContraptionEntity(near.level(),
                Map.of(new BlockPos(-2, 0, 0), new StructureBlockInfo(Blocks.BIRCH_LEAVES.defaultBlockState())));
        contraption.setPos(3.0D, 64.0D, 0.0D);
        near.level().addFreshEntity(contraption);
        assertEquals(0.25D, visibility(near));

        ArmorStand far = ghillie("birch");
        TestContraptionEntity farContraption = new TestContraptionEntity(far.level(),
                Map.of(new BlockPos(2, 0, 0), Blocks.BIRCH_LEAVES.defaultBlockState(), new BlockPos(-2, 0, 0), Blocks.OAK_LEAVES.defaultBlockState()));
        farContraption.setPos(3.0D, 64.0D, 0.0D);
        far.level().addFreshEntity(farContraption);
        assertEquals(1.0D, visibility(far));
    }
}
