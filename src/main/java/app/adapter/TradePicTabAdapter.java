/*
 * Shows one tab per picture group, keeps a single selected tab, and treats the pictures of all
 * groups as one flat sequence in group order. findGroupForPosition and getIndexInGroup map a flat
 * index to a group and to an index inside it. getPicOffset maps a group to its first flat index,
 * while getAllPics and picSizes hold the flat sequence itself. setPics replaces the groups and
 * rebuilds picSizes. A tab click goes through onTabClick to selectTab and setSelectedPosition,
 * which redraw the tabs and report the new group, its offset and the flat list to the listener.
 */
package app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AuctionTradePic;
import com.dh.auction.bean.PicSizeBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function4;

import app.util2.DimenUtils;

public final class TradePicTabAdapter extends RecyclerView.Adapter<TradePicTabAdapter.Companion.TabViewHolder> {
    /**
     * Holds one entry per picture in the same flat order as getAllPics; setPics rebuilds it.
     */
    public final ArrayList<PicSizeBean> picSizes = new ArrayList<>();
    /**
     * Called with the group position, the group, the flat index of its first picture and the full
     * flat picture list.
     */
    public Function4<? super Integer, ? super AuctionTradePic, ? super Integer, ? super ArrayList<String>, Unit> onSelectionChangedListener;
    /**
     * Starts at 0 and is never bounds-checked when set; setSelectedPosition copes with values past
     * the end.
     */
    public int selectedPosition;
    public final ArrayList<AuctionTradePic> pics = new ArrayList<>();
    public LifecycleCoroutineScope loadScope;
    public static final Companion COMPANION = new Companion();

    @SensorsDataInstrumented
    public static final void onTabClick(TradePicTabAdapter adapter, int position, View view) {
        adapter.selectTab(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Example: groups of 2 and 3 pictures give flat index 3 the group 1. An index outside the flat
     * sequence returns 0, the same answer as for the first group.
     */
    public final int findGroupForPosition(int positionInAll) {
        int picIndex = -1;
        int groupIndex = 0;
        for (AuctionTradePic group : this.pics) {
            for (String pic : group.getPicList()) {
                // The pre-increment from -1 numbers the first picture 0.
                if (++picIndex == positionInAll) {
                    return groupIndex;
                }
            }
            groupIndex++;
        }

        return 0;
    }

    /**
     * A position at or past the group count gives 0 instead of throwing.
     */
    public final int getPicCount(int position) {
        return this.pics.size() > position ? this.pics.get(position).getPicList().size() : 0;
    }

    /**
     * Builds a new list on every call, in group order and then picture order.
     */
    public final ArrayList<String> getAllPics() {
        ArrayList<String> result = new ArrayList<>();
        for (AuctionTradePic group : this.pics) {
            for (String pic : group.getPicList()) {
                result.add(pic);
            }
        }

        return result;
    }

    /**
     * Number of pictures before the given group; the total count if the group has no pictures.
     */
    public final int getPicOffset(int position) {
        // Example: groups of 2 and 3 pictures give position 0 the offset 0 and position 1 the
        // offset 2.
        int offset = 0;
        int groupIndex = 0;
        for (AuctionTradePic group : this.pics) {
            for (String pic : group.getPicList()) {
                if (groupIndex == position) {
                    return offset;
                }

                ++offset;
            }
            groupIndex++;
        }

        return offset;
    }

    /**
     * Example: groups of 2 and 3 pictures give flat index 3 the value 1, the second picture of
     * group 1. An index outside the sequence returns 0.
     */
    public final int getIndexInGroup(int positionInAll) {
        int picIndex = 0;
        for (AuctionTradePic group : this.pics) {
            int indexInGroup = 0;
            for (String pic : group.getPicList()) {
                if (positionInAll == picIndex) {
                    return indexInGroup;
                }

                picIndex++;
                indexInGroup++;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(Companion.TabViewHolder holder, int position) {
        // Adapter positions map one-to-one onto groups.
        AuctionTradePic pic = this.pics.get(position);
        TextView textView = holder.getTextView();
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams != null) {
            // It is applied again here because the view built in onCreateViewHolder starts
            // without layout params.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        textView.setText(pic.getName());
        // The selected tab is white and bold. Other tabs are gray and normal.
        if (this.selectedPosition == position) {
            textView.setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.white));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.text_color_gray_999999));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The lambda keeps the position from bind time; every selection change refreshes all rows,
        // so the position stays current.
        textView.setOnClickListener(view -> onTabClick(this, position, view));
    }

    public final void selectTab(int position) {
        // Tapping the tab that is already selected does nothing, and the listener is not called.
        if (position != this.selectedPosition) {
            this.setSelectedPosition(position, true);
        }

    }

    @Override
    public Companion.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each tab is a bare TextView made in code, styled in the holder's constructor.
        return new Companion.TabViewHolder(new TextView(parent.getContext()));
    }

    /**
     * Redraws every tab, because both the old and the new tab change style. Passing false updates
     * the highlight without calling the listener.
     */
    public final void setSelectedPosition(int position, boolean onSelectionChanged) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
        if (onSelectionChanged) {
            AuctionTradePic pic;
            // A selection past the end, for example one left over after setPics shrank the list,
            // is reported with an empty group instead of throwing.
            if (this.selectedPosition < this.getItemCount()) {
                pic = this.pics.get(this.selectedPosition);
            } else {
                pic = new AuctionTradePic();
            }

            Function4<? super Integer, ? super AuctionTradePic, ? super Integer, ? super ArrayList<String>, Unit> listener = this.onSelectionChangedListener;
            if (listener != null) {
                // The offset and the flat list are computed again on each call from the current
                // groups.
                listener.invoke(position, pic, this.getPicOffset(position), this.getAllPics());
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.pics.size();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final ArrayList<AuctionTradePic> getPics() {
        return this.pics;
    }

    public final ArrayList<PicSizeBean> getPicSizes() {
        return this.picSizes;
    }

    /**
     * A null argument clears all groups. selectedPosition is left as it was, and the adapter is
     * returned so that calls can be chained.
     */
    public final TradePicTabAdapter setPics(ArrayList<AuctionTradePic> pics) {
        this.pics.clear();
        if (pics != null) {
            this.pics.addAll(pics);
        }

        this.rebuildPicSizes();
        this.notifyDataSetChanged();
        return this;
    }

    public final void rebuildPicSizes() {
        this.picSizes.clear();
        for (AuctionTradePic group : this.pics) {
            for (String pic : group.getPicList()) {
                // Each entry starts with -1L as its second value.
                this.picSizes.add(new PicSizeBean(pic, -1L));
            }
        }

    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public final void onSelectionChanged(Function4<? super Integer, ? super AuctionTradePic, ? super Integer, ? super ArrayList<String>, Unit> onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    public final void setLoadScope(LifecycleCoroutineScope loadScope) {
        this.loadScope = loadScope;
    }

    public static final class Companion {
        public Companion() {
        }

        public static final class TabViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView;

            public final TextView getTextView() {
                return this.textView;
            }

            /**
             * Tab text size, colour, centring and the 15dp horizontal padding are set once here,
             * when the holder is created.
             */
            public TabViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView;
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                this.textView.setTextColor(ContextCompat.getColor(this.textView.getContext(), R.color.white));
                this.textView.setGravity(Gravity.CENTER);
                this.textView.setPadding((int) DimenUtils.dpToPx(15.0F), 0, (int) DimenUtils.dpToPx(15.0F), 0);
                ViewGroup.LayoutParams layoutParams = this.textView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
    }
}
