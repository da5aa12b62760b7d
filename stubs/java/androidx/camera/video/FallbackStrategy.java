// Plain stand-in for CameraX's FallbackStrategy (androidx.camera:camera-video is not served here):
// which quality to take when none of the wanted ones is supported.
package androidx.camera.video;

public final class FallbackStrategy {
    private final Quality quality;
    private final boolean higherFirst;

    private FallbackStrategy(Quality quality, boolean higherFirst) {
        this.quality = quality;
        this.higherFirst = higherFirst;
    }

    public static FallbackStrategy higherQualityOrLowerThan(Quality quality) {
        return new FallbackStrategy(quality, true);
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy(quality, false);
    }

    public Quality getFallbackQuality() {
        return quality;
    }
}
