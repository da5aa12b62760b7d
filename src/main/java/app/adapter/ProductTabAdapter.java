/*
 * Draws a fixed row of three text tabs in a horizontal list and tracks which one is selected.
 * attachRecyclerView installs a horizontal layout manager and this adapter. Each bind styles a tab
 * as selected or not and posts a task that sets the tab to a third of the list's width. A tap goes
 * through onTabClick to setSelectedIndex, which reports the new index to onTabSelected and rebinds
 * every tab. initSelection sets a clamped start index without calling the listener.
 */
package app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductTabAdapter extends RecyclerView.Adapter<ProductTabAdapter.Companion.TabViewHolder> {
    public static final Companion companion = new Companion(null);
    /**
     * The item count and the bounds in initSelection both come from this list.
     */
    public static final ArrayList<String> TAB_TITLES;
    /**
     * Called with the new index when setSelectedIndex changes it; initSelection never calls it.
     */
    public Function1<? super Integer, Unit> onTabSelected;
    public int selectedIndex = 0;
    /**
     * Null until attachRecyclerView; binds need it to size tabs.
     */
    public RecyclerView recyclerView;

    static {
        ArrayList<String> list = new ArrayList<>();
        list.add("商品");
        list.add("质检报告");
        list.add("详情");
        TAB_TITLES = list;
    }

    public ProductTabAdapter() {
    }

    /**
     * Without this call, tabs keep wrap-content width, because onBindViewHolder posts no width
     * task.
     */
    public final void attachRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "rv");
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutmanager);
            recyclerView.setAdapter(this);
        }
    }

    @Override
    public void onBindViewHolder(Companion.TabViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = holder.getTextView();
        // Restores the 36 dp height if a tab view has no layout params.
        if (textView.getLayoutParams() == null) {
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DimenUtils.dpToPx(36.0F)));
        }
        RecyclerView attachedList = this.recyclerView;
        if (attachedList != null) {
            // Each tab takes a third of the list width once it has been laid out.
            textView.post(() -> applyTabWidth(textView, attachedList));
        }
        textView.setText(TAB_TITLES.get(position));
        boolean selected = position == this.selectedIndex;
        // The selected tab is dark and bold, the others gray and normal.
        int i = selected ? R.color.black_131415 : R.color.text_color_gray_999999;
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), i));
        textView.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // The lambda captures the bound position, so a tab reports the index it was last bound
        // with.
        textView.setOnClickListener(v -> onTabClick(this, position, v));
    }

    /**
     * Integer division: a 1000-pixel-wide list gives tabs 333 pixels wide. The call is posted, not
     * run inline, so the width is read later.
     */
    public static final void applyTabWidth(TextView textView, RecyclerView parentList) {
        Intrinsics.checkNotNullParameter(textView, "$this_apply");
        Intrinsics.checkNotNullParameter(parentList, "$it");
        textView.getLayoutParams().width = parentList.getWidth() / 3;
        textView.requestLayout();
    }

    @SensorsDataInstrumented
    public static final void onTabClick(ProductTabAdapter adapter, int i, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.setSelectedIndex(i);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return TAB_TITLES.size();
    }

    /**
     * Clamps to 0..2, so -1 becomes 0 and 5 becomes 2. It always refreshes and never calls
     * onTabSelected.
     */
    public final void initSelection(int position) {
        this.selectedIndex = position;
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex > TAB_TITLES.size() - 1) {
            this.selectedIndex = TAB_TITLES.size() - 1;
        }
        notifyDataSetChanged();
    }

    public final void setOnTabSelected(Function1<? super Integer, Unit> listener) {
        this.onTabSelected = listener;
    }

    @Override
    public Companion.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each tab is a centered TextView 36 dp tall with 13 sp text on white; its width is set at
        // bind time.
        TextView textview = new TextView(parent.getContext());
        textview.setGravity(Gravity.CENTER);
        textview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DimenUtils.dpToPx(36.0F)));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textview.setBackgroundResource(R.color.white);
        return new Companion.TabViewHolder(textview);
    }

    /**
     * An unchanged index returns at once, so the listener and the refresh run only on a real
     * change, with the listener first.
     */
    public final void setSelectedIndex(int i) {
        if (i == this.selectedIndex) {
            return;
        }
        this.selectedIndex = i;
        Function1<? super Integer, Unit> onTabSelected = this.onTabSelected;
        if (onTabSelected != null) {
            onTabSelected.invoke(Integer.valueOf(i));
        }
        notifyDataSetChanged();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class TabViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView;

            public TabViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                // onCreateViewHolder always passes a TextView, which this cast relies on.
                this.textView = (TextView) itemView;
            }

            public final TextView getTextView() {
                return this.textView;
            }
        }
    }
}
