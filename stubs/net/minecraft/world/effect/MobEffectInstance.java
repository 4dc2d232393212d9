// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Only the effect can be read back; the host's class also exposes duration and amplifier.
 */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }
}
