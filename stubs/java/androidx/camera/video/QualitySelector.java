// Plain stand-in for CameraX's QualitySelector (androidx.camera:camera-video is not served here):
// the wanted qualities in order and the fallback.
package androidx.camera.video;

import java.util.ArrayList;
import java.util.List;

public final class QualitySelector {
    private final List<Quality> qualities;
    private final FallbackStrategy fallbackStrategy;

    private QualitySelector(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        this.qualities = new ArrayList<>(qualities);
        this.fallbackStrategy = fallbackStrategy;
    }

    public static QualitySelector fromOrderedList(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        return new QualitySelector(qualities, fallbackStrategy);
    }

    public List<Quality> getPreferredQualityList() {
        return qualities;
    }
}
