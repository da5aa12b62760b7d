// Small working replacement for MagicIndicator's CommonNavigatorAdapter
// (net.lucode.hackware.magicindicator, not served by any registry here): gives the navigator its
// tab count, its line indicator and one title view per tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract LinePagerIndicator getIndicator(Context context);

    public abstract SimplePagerTitleView getTitleView(Context context, int index);
}
