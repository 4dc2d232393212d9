// Stand-in for GeckoLib 4 (host): not the real class.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoItem;

public class AnimatableInstanceCache {
    protected final GeoItem animatable;

    public AnimatableInstanceCache(GeoItem animatable) {
        this.animatable = animatable;
    }
}
