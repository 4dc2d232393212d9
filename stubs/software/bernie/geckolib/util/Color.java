// Stand-in for GeckoLib 4 (host): not the real class.
package software.bernie.geckolib.util;

public record Color(int argbInt) {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    public static Color ofRGBA(float red, float green, float blue, float alpha) {
        return new Color(toByte(alpha) << 24 | toByte(red) << 16 | toByte(green) << 8 | toByte(blue));
    }

    private static int toByte(float value) {
        return (int) (value * 255 + 0.5F) & 0xFF;
    }

    public float getAlphaFloat() {
        return (argbInt >>> 24) / 255F;
    }
}
