// Stand-in for GeckoLib 4 (host): not the real class.
package software.bernie.geckolib.animation;

public class AnimatableManager {
    // Collects an animatable's controllers; the stand-in has no animation controllers to add.
    public static class ControllerRegistrar {
    }
}
