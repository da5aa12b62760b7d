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

/**
 * Supplies tag views to a FlowViewGroup. Selection state lives on each ParamsTAG, not in the
 * adapter.
 */
public final class FlowViewAdapter extends FlowViewGroup.Adapter.Base {
    public static final Companion Companion = new Companion(null);
    /**
     * addAll copies references, so selection flags set here change the caller's tag objects.
     */
    public final ArrayList<ScreenHomeVir.ParamsTAG> dataList = new ArrayList<>();
    public Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> onTagClickListener;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @SensorsDataInstrumented
    public static final void onTagClick(FlowViewAdapter adapter, int i10, ScreenHomeVir.ParamsTAG tag, View view) {
        Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> function2 = adapter.onTagClickListener;
        if (function2 != null) {
            // The click is only reported. No selection flag changes here, so the caller has to
            // update it and redraw.
            function2.invoke(Integer.valueOf(i10), tag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only clears the flags. Nothing here triggers a redraw.
     */
    public final void clearSelection() {
        Iterator<ScreenHomeVir.ParamsTAG> it2 = this.dataList.iterator();
        while (it2.hasNext()) {
            it2.next().selected = false;
        }
    }

    // Returns the name of the last selected tag, or an empty string.
    public final String getSelectedReason() {
        Iterator<ScreenHomeVir.ParamsTAG> it2 = this.dataList.iterator();
        String str = "";
        // If several tags are selected, the name of the later one wins.
        while (it2.hasNext()) {
            ScreenHomeVir.ParamsTAG paramsTAG = it2.next();
            if (paramsTAG.selected) {
                str = paramsTAG.name;
            }
        }
        LogUtil.debug("FlowViewAdapter", "reasonStr = " + str);
        return str;
    }

    public final boolean hasOtherReason() {
        for (ScreenHomeVir.ParamsTAG paramsTAG : this.dataList) {
            // Matches the tag by its exact name literal, and only when it is also selected.
            if ("其他原因".equals(paramsTAG.name) && paramsTAG.selected) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSelection() {
        Iterator<ScreenHomeVir.ParamsTAG> it2 = this.dataList.iterator();
        while (it2.hasNext()) {
            if (it2.next().selected) {
                return true;
            }
        }
        return false;
    }

    public final void setData(ArrayList<ScreenHomeVir.ParamsTAG> arrayList) {
        this.dataList.clear();
        if (arrayList != null) {
            this.dataList.addAll(arrayList);
        }
    }

    public final void setOnTagClickListener(Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> function2) {
        this.onTagClickListener = function2;
    }

    /**
     * Keeps a single selection: every other tag is cleared. An index outside the list clears all
     * of them.
     */
    public final void setSelectedPosition(int i10) {
        Iterator<ScreenHomeVir.ParamsTAG> it2 = this.dataList.iterator();
        int i11 = 0;
        while (it2.hasNext()) {
            ScreenHomeVir.ParamsTAG paramsTAG = it2.next();
            paramsTAG.selected = i11 == i10;
            i11++;
        }
    }

    @Override
    public View getView(final int i10, ViewGroup viewGroup) {
        // A new TextView is created on every call; views are not reused.
        final ScreenHomeVir.ParamsTAG paramsTAG = this.dataList.get(i10);
        TextView createTagView = createTagView(viewGroup);
        createTagView.setOnClickListener(view -> onTagClick(this, i10, paramsTAG, view));
        createTagView.setText(paramsTAG.name);
        GradientDrawable drawable;
        if (paramsTAG.selected) {
            createTagView.setTextColor(ContextCompat.getColor(createTagView.getContext(), R.color.orange_FF4C00));
            // Selected tags get an orange 0.5dp stroke on a light orange fill. Unselected tags use
            // the same grey for stroke and fill. Both use radius 50.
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
        // 17 is Gravity.CENTER. Text size unit 2 is sp.
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(5), DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(6));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        return textView;
    }
}
