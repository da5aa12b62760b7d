/*
 * Supplies tag chips to a FlowViewGroup: getView builds a fresh TextView for each tag, styled as
 * selected or not from the tag's own selected flag. Selection state lives on the ParamsTAG objects
 * themselves, so setSelectedPosition, clearSelection and the query methods read and write those
 * shared objects, and none of the mutators here trigger a redraw. A tap only reports the position
 * and tag to onTagClickListener; the adapter changes no flag on a tap.
 */
package app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.ui.order.DimensionUtils;
import com.dh.auction.view.FlowViewGroup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlowViewAdapter extends FlowViewGroup.Adapter.Base {
    public static final Companion Companion = new Companion(null);
    public final ArrayList<ScreenHomeVir.ParamsTAG> dataList = new ArrayList<>();
    /**
     * Receives the tapped position and tag; it may be null.
     */
    public Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> onTagClickListener;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SensorsDataInstrumented
    public static final void onTagClick(FlowViewAdapter adapter, int position, ScreenHomeVir.ParamsTAG tag, View view) {
        Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> listener = adapter.onTagClickListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(position), tag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void clearSelection() {
        Iterator<ScreenHomeVir.ParamsTAG> iterator = this.dataList.iterator();
        while (iterator.hasNext()) {
            // Writes through to the caller's tag objects, because setData keeps the same
            // references.
            iterator.next().selected = false;
        }
    }

    // Returns the name of the last selected tag, or an empty string.
    public final String getSelectedReason() {
        Iterator<ScreenHomeVir.ParamsTAG> iterator = this.dataList.iterator();
        String reason = "";
        while (iterator.hasNext()) {
            ScreenHomeVir.ParamsTAG paramsTAG = iterator.next();
            if (paramsTAG.selected) {
                reason = paramsTAG.name;
            }
        }
        LogUtil.debug("FlowViewAdapter", "reasonStr = " + reason);
        return reason;
    }

    public final boolean hasOtherReason() {
        for (ScreenHomeVir.ParamsTAG paramsTAG : this.dataList) {
            // Compares the name to a fixed literal and also requires that tag to be selected;
            // other selected tags do not count.
            if ("其他原因".equals(paramsTAG.name) && paramsTAG.selected) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSelection() {
        Iterator<ScreenHomeVir.ParamsTAG> iterator = this.dataList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().selected) {
                return true;
            }
        }
        return false;
    }

    public final void setData(ArrayList<ScreenHomeVir.ParamsTAG> arrayList) {
        this.dataList.clear();
        if (arrayList != null) {
            // Null clears the list; tags are stored by reference, not copied.
            this.dataList.addAll(arrayList);
        }
    }

    public final void setOnTagClickListener(Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> listener) {
        this.onTagClickListener = listener;
    }

    public final void setSelectedPosition(int position) {
        Iterator<ScreenHomeVir.ParamsTAG> iterator = this.dataList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ScreenHomeVir.ParamsTAG paramsTAG = iterator.next();
            // Every tag is written, and only the one at the given index becomes selected, so a
            // position such as -1 clears them all.
            paramsTAG.selected = index == position;
            index++;
        }
    }

    @Override
    public View getView(final int position, ViewGroup viewGroup) {
        // Each call creates a new view, so nothing is reused between calls.
        final ScreenHomeVir.ParamsTAG paramsTAG = this.dataList.get(position);
        TextView createTagView = createTagView(viewGroup);
        // The click handler captures this call's position and tag.
        createTagView.setOnClickListener(view -> onTagClick(this, position, paramsTAG, view));
        createTagView.setText(paramsTAG.name);
        GradientDrawable drawable;
        if (paramsTAG.selected) {
            createTagView.setTextColor(ContextCompat.getColor(createTagView.getContext(), R.color.orange_FF4C00));
            // Selected tags get an orange stroke over a pale orange fill; unselected ones pass the
            // same grey for both colours, so the border blends into the fill.
            drawable = DrawableUtils.roundedStrokeAll(ContextCompat.getColor(createTagView.getContext(), R.color.orange_FF4C00), ContextCompat.getColor(createTagView.getContext(), R.color.back_orange_FFF5F1), (int) DimenUtils.dpToPx(0.5f), 50);
        } else {
            createTagView.setTextColor(ContextCompat.getColor(createTagView.getContext(), R.color.black_131415));
            drawable = DrawableUtils.roundedStrokeAll(ContextCompat.getColor(createTagView.getContext(), R.color.gray_F5F6F8), ContextCompat.getColor(createTagView.getContext(), R.color.gray_F5F6F8), (int) DimenUtils.dpToPx(0.5f), 50);
        }
        createTagView.setBackground(drawable);
        return createTagView;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    public final TextView createTagView(ViewGroup viewGroup) {
        TextView textView = new TextView(viewGroup == null ? null : viewGroup.getContext());
        // Margins are 8dp on top and 5dp on the left between tags.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = DimensionUtils.dpToPxInt(8);
        marginLayoutParams.leftMargin = DimensionUtils.dpToPxInt(5);
        textView.setLayoutParams(marginLayoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(5), DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(6));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        return textView;
    }
}
