/*
 * Counts how often each int value is seen and reports every value tied for the highest count.
 */
package app.stats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ModeCounter {

    public final Map<Integer, Integer> counts = new HashMap<>();

    /**
     * An empty map gives an empty array. Tied values come back in HashMap iteration order, so
     * after increment(3), increment(3), increment(5), increment(5), increment(7) the result holds
     * 3 and 5 in no fixed order.
     */
    public int[] getMostFrequent() {
        Collection<Integer> modes = new ArrayList<>();
        // Stored counts are at least 1, so the first entry always beats -1 and starts the mode
        // list.
        int maxCount = -1;

        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > maxCount) {
                maxCount = e.getValue();
                modes.clear();
                modes.add(e.getKey());
            } else if (e.getValue() == maxCount) {
                modes.add(e.getKey());
            }
        }

        return CollectionsKt.toIntArray(modes);
    }

    public void increment(int value) {
        Integer count = counts.get(value);
        if (count == null) {
            count = 0;
        }
        counts.put(value, count + 1);
    }

}
