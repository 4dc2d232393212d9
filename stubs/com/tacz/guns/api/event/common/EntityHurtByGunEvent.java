// Stand-in for the TacZ gun mod (host): not the real class.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

/** Posted by the gun mod on the game bus when a bullet hurts an entity. */
public class EntityHurtByGunEvent extends Event {
    @Nullable
    private final Entity hurtEntity;
    private final boolean isHeadShot;
    private final float headshotMultiplier;
    private float baseAmount;

    protected EntityHurtByGunEvent(@Nullable Entity hurtEntity, float baseAmount, boolean isHeadShot, float headshotMultiplier) {
        this.hurtEntity = hurtEntity;
        this.baseAmount = baseAmount;
        this.isHeadShot = isHeadShot;
        this.headshotMultiplier = headshotMultiplier;
    }

    @Nullable
    public Entity getHurtEntity() {
        return hurtEntity;
    }

    public boolean isHeadShot() {
        return isHeadShot;
    }

    public float getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(float baseAmount) {
        this.baseAmount = baseAmount;
    }

    /** The damage dealt: the base amount, times the head-shot multiplier on a head shot. */
    public float getAmount() {
        return isHeadShot ? baseAmount * headshotMultiplier : baseAmount;
    }

    /** Before the damage is dealt; changing the base amount changes the hit. */
    public static class Pre extends EntityHurtByGunEvent {
        public Pre(@Nullable Entity hurtEntity, float baseAmount, boolean isHeadShot, float headshotMultiplier) {
            super(hurtEntity, baseAmount, isHeadShot, headshotMultiplier);
        }
    }
}
