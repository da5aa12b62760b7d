// Small working replacement for MagicIndicator's CommonNavigatorAdapter
// (net.lucode.hackware.magicindicator, not served by any registry here): gives the navigator its
// tab count, its line indicator and one title view per tab; notifyDataSetChanged makes the
// navigators that show it build their titles again.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class CommonNavigatorAdapter {

    private final java.util.List<Runnable> observers = new java.util.ArrayList<>();

    public abstract int getCount();

    public abstract LinePagerIndicator getIndicator(Context context);

    public abstract SimplePagerTitleView getTitleView(Context context, int index);

    public final void notifyDataSetChanged() {
        for (Runnable r : new java.util.ArrayList<>(observers)) {
            r.run();
        }
    }

    public final void registerDataSetObserver(Runnable observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public final void unregisterDataSetObserver(Runnable observer) {
        observers.remove(observer);
    }
}
