/*
 * A horizontal tab list that, when a tab is selected, scrolls so the neighbour on the tapped tab's
 * side comes into view. `setAdapter` records the item count and registers `scrollToCenter` as the
 * adapter's tab-select callback. `scrollToCenter` compares the horizontal centre of the tapped
 * view with this list's centre in screen coordinates. It then picks the target position within 0
 * to `itemCount - 1`.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ams.ui.AmsTabAdapter;
import app.util2.LogUtil;

public class TabRecyclerView extends RecyclerView {

    public int[] viewLocation, parentLocation;
    public int itemCount = 0;

    public TabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLocations();
    }

    public final void initLocations(){
    }

    private void scrollToCenter(View view, int position, AmsTabAdapter.TabItem item){
        if (view == null){
            // Without a view there is no position on screen to compare, so it just scrolls to the
            // tapped position.
            smoothScrollToPosition(position);
        } else {
            // The arrays are allocated once on first use and reused on later taps.
            if(null == viewLocation) viewLocation = new int[2];
            if(null == parentLocation) parentLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            this.getLocationOnScreen(parentLocation);
            // Centre is left edge plus half the width, e.g. x 100 and width 60 give (200 + 60) / 2
            // = 130.
            int childMiddleX = (viewLocation[0] * 2 + view.getWidth()) / 2;
            int parentMiddleX = (parentLocation[0] * 2 + this.getWidth()) / 2;
            LogUtil.debug("TabRecyclerView", "childMiddleX = " + childMiddleX + " - parentMiddleX = " + parentMiddleX);
            // Scroll one item further towards the side the tapped tab lies on
            if (childMiddleX > parentMiddleX) {
                // On the last item, position + 1 would be out of range, so it stays on position
                // itself.
                if (position + 1 < itemCount) {
                    smoothScrollToPosition(position + 1);
                } else {
                    smoothScrollToPosition(position);
                }
            } else {
                // Positions 0 and 1 both end up scrolling to 0.
                if (position - 1 > 0) {
                    smoothScrollToPosition(position - 1);
                } else {
                    smoothScrollToPosition(0);
                }
            }
        }
    }

    public void setAdapter(AmsTabAdapter adapter) {
        super.setAdapter(adapter);
        if(adapter == null){ return; }
        // The count is read only here, so items added later are not included in the bounds check.
        itemCount = adapter.getItemCount();
        // The method reference matches the listener's (view, position, item) signature; `item` is
        // not used.
        adapter.setOnTabSelectListener(this::scrollToCenter);
    }
}
