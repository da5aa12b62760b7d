/*
 * Builds a styled TextView chip for each tag in a FlowViewGroup and picks colors by tag id.
 * setTags replaces the list that getCount and getView read, and getView creates a new view through
 * createTagView on every call. Clicking a chip sends its index and tag to onTagClick and records
 * the click with the Sensors tracker. findRefundTag scans the same list for the first tag with id
 * 107 or 108.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.view.FlowViewGroup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlowTagAdapter extends FlowViewGroup.Adapter.Base {
    public static final Companion companion = new Companion(null);
    public final ArrayList<ScreenHomeVir.ParamsTAG> tags = new ArrayList<>();
    /**
     * Receives the chip's index and tag. While it is null, clicks are only tracked.
     */
    public Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> onTagClick;
    @SensorsDataInstrumented
    public static final void onTagClicked(FlowTagAdapter adapter, int index, ScreenHomeVir.ParamsTAG tag, View view) {
        Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> listener = adapter.onTagClick;
        if (listener != null) {
            listener.invoke(Integer.valueOf(index), tag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View getView(final int index, ViewGroup viewGroup) {
        // index must be below getCount(), or ArrayList.get throws.
        final ScreenHomeVir.ParamsTAG tag = tags.get(index);
        final ScreenHomeVir.ParamsTAG tag2 = tag;
        TextView view = createTagView(viewGroup);
        final FlowTagAdapter adapter = this;
        // The lambda captures this index and tag, so a chip keeps reporting them even after
        // setTags replaces the list.
        view.setOnClickListener(v -> onTagClicked(adapter, index, tag, v));
        view.setText(tag2.name);
        LogUtil.debug("FlowViewAdapter", "onBindViewHolder = " + tag2.id + " - " + tag2.name);
        // The id is narrowed to int before matching. Ids 1, 2, 80 and 9999 skip every branch below
        // and reach the FF4C00 orange style at the end. Ids 5, 6, 56/70, 107/108 and 104 each have
        // their own style, and any other id gets the gray-outlined style with black text.
        int tagId = (int) tag2.id;
        if (tagId != 1 && tagId != 2) {
            if (tagId == 5) {
                Context context = view.getContext();
                // 0.5dp is converted to pixels and truncated to int. Every style passes this width
                // and 2 to roundedStrokeAll after its two colors.
                int dpToPxInt = (int) DimenUtils.dpToPx(0.5f);
                Context context2 = view.getContext();
                view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context, R.color.blue_BAD8FF), ContextCompat.getColor(context2, R.color.blue_E4EFFC), dpToPxInt, 2));
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue_3F83E3));
                return view;
            } else if (tagId == 6) {
                Context context3 = view.getContext();
                int dpToPxInt2 = (int) DimenUtils.dpToPx(0.5f);
                Context context4 = view.getContext();
                view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context3, R.color.yellow_A5723E), ContextCompat.getColor(context4, R.color.orange_FCF0E4), dpToPxInt2, 2));
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.yellow_A5723E));
                return view;
            } else if (tagId == 56 || tagId == 70) {
                Context context5 = view.getContext();
                int dpToPxInt3 = (int) DimenUtils.dpToPx(0.5f);
                Context context6 = view.getContext();
                view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context5, R.color.yellow_EDE1B3), ContextCompat.getColor(context6, R.color.yellow_FCF7E4), dpToPxInt3, 2));
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.yellow_C49D12));
                return view;
            } else if (!(tagId == 80 || tagId == 9999)) {
                if (tagId == 107 || tagId == 108) {
                    Context context7 = view.getContext();
                    int dpToPxInt4 = (int) DimenUtils.dpToPx(0.5f);
                    // This style passes a literal -1 as its second color instead of a resource
                    // color.
                    view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context7, R.color.orange_FF4C00), -1, dpToPxInt4, 2));
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange_FF4C00));
                    return view;
                } else if (tagId == 104) {
                    view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(view.getContext(), R.color.orange_FF9600), ContextCompat.getColor(view.getContext(), R.color.orange_FFF5E6), (int) DimenUtils.dpToPx(0.5f), 2));
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange_FF9600));
                    return view;
                } else {
                    // Default for any id not matched above.
                    view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(view.getContext(), R.color.gray_BBBBBB), ContextCompat.getColor(view.getContext(), R.color.transparent), (int) DimenUtils.dpToPx(0.5f), 2));
                    view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.black_131415));
                    return view;
                }
            }
        }

        // Reached only for ids 1, 2, 80 and 9999.
        Context context9 = view.getContext();
        int dpToPxInt5 = (int) DimenUtils.dpToPx(0.5f);
        Context context10 = view.getContext();
        view.setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context9, R.color.orange_FF4C00), ContextCompat.getColor(context10, R.color.back_orange_FFF5F1), dpToPxInt5, 2));
        view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange_FF4C00));
        return view;
    }

    public final TextView createTagView(ViewGroup viewGroup) {
        // Each chip is rebuilt from scratch: wrap-content width, a fixed 16dp height, 4dp top and
        // left margins, 4dp horizontal padding, and centered 10sp text.
        TextView textView = new TextView(viewGroup != null ? viewGroup.getContext() : null);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, com.dh.auction.ui.order.DimensionUtils.dpToPxInt(16));
        marginLayoutParams.topMargin = com.dh.auction.ui.order.DimensionUtils.dpToPxInt(4);
        marginLayoutParams.leftMargin = com.dh.auction.ui.order.DimensionUtils.dpToPxInt(4);
        textView.setLayoutParams(marginLayoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(com.dh.auction.ui.order.DimensionUtils.dpToPxInt(4), 0, com.dh.auction.ui.order.DimensionUtils.dpToPxInt(4), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        return textView;
    }

    public final ScreenHomeVir.ParamsTAG findRefundTag() {
        // Returns the first match in list order, or null when none matches or the list is empty.
        for (ScreenHomeVir.ParamsTAG next : tags) {
            long j = next.id;
            if (j == 107 || j == 108) {
                return next;
            }
        }
        return null;
    }

    public final void setTags(ArrayList<ScreenHomeVir.ParamsTAG> arrayList) {
        // Clearing first means null leaves an empty list. The elements are copied into this
        // adapter's own list, so later adds or removes on the caller's list do not change the
        // chips.
        tags.clear();
        if (arrayList != null) {
            tags.addAll(arrayList);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    public final void setOnTagClick(Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> listener) {
        onTagClick = listener;
    }
}
