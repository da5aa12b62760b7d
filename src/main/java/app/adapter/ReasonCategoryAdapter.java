/*
 * Lists first-level reason categories in rows built in code and lets the user pick one. setData
 * replaces the list and clears the pick. A tap calls selectItem, which stores the position,
 * redraws every row so the old pick loses its highlight, and then calls onSelectedListener.
 * selectedPosition is the only selection state, and -1 means nothing is picked. Binding compares
 * each position with it to decide which row shows orange text and the check icon, and
 * getSelectedItem turns it back into the item, or null when it is out of range.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ReasonFirstCategory;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

/**
 * 原因 一级分类列表
 */
public final class ReasonCategoryAdapter extends RecyclerView.Adapter<ReasonCategoryAdapter.Companion.ReasonViewHolder> {

    /**
     * Called as (0, position, item) on each new pick; the first argument is always 0 here.
     */
    public Function3<? super Integer, ? super Integer, ? super ReasonFirstCategory, Unit> onSelectedListener;
    public static final Companion companion = new Companion();
    /**
     * Adapter-owned list. getDataList returns this same list, so changes made through it appear
     * only after a notify call.
     */
    public final ArrayList<ReasonFirstCategory> dataList = new ArrayList<>();
    /**
     * -1 means nothing is picked; setData and clearSelection reset it to -1.
     */
    public int selectedPosition = -1;

    public static final class Companion {
        public static final class ReasonViewHolder extends RecyclerView.ViewHolder {

            public final ConstraintLayout layout;

            public final TextView descText;
            public final ImageView checkIcon;
            public ReasonViewHolder(View itemView) {
                super(itemView);
                // Casts itemView, so only views built by onCreateViewHolder fit here. The fixed
                // layout params make every row full width and 52 dp tall.
                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                int dp = DimensionUtils.dpToPxInt(52);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp);
                constraintLayout.setLayoutParams(layoutParams);
                this.layout = constraintLayout;
                // id 与 onCreateViewHolder 中设置的一致
                View view = itemView.findViewById(666);
                this.descText = ((TextView) view);
                View view2 = itemView.findViewById(888);
                this.checkIcon = ((ImageView) view2);
            }

            public final ImageView getCheckIcon()  {
                return this.checkIcon;
            }

            public final ConstraintLayout getLayout()  {
                return this.layout;
            }

            public final TextView getDescText()  {
                return this.descText;
            }
        }


        public Companion() {
        }
    }

    @SensorsDataInstrumented
    public static final void onItemClick(ReasonCategoryAdapter adapter, int position, ReasonFirstCategory dataBean, View view) {
        // Called by the click lambda set at bind time: it applies the pick first, then records the
        // click.
        adapter.selectItem(position, dataBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final ReasonFirstCategory getSelectedItem() {
        // Positions out of range, including -1, give null instead of throwing.
        return selectedPosition >= 0 && selectedPosition < this.dataList.size() ? this.dataList.get(this.selectedPosition) : null;
    }

    @Override
    public void onBindViewHolder(ReasonCategoryAdapter.Companion.ReasonViewHolder holder, final int position) {
        final ReasonFirstCategory dataBean = this.dataList.get(position);
        String text = dataBean.getDesc();
        // A null description shows as empty text.
        String descText = text != null ? text : "";
        holder.getDescText().setText(descText);
        // Size is set on every bind, so a recycled row goes back to 14 sp. A 40-character text
        // gets 13 sp, and a 36-character one gets 14 sp.
        holder.getDescText().setTextSize(TypedValue.COMPLEX_UNIT_SP, descText.length() > 36 ? 13.0F : 14.0F);
        // Color and icon are set in both branches, so recycled rows lose any old highlight.
        if (position == this.selectedPosition) {
            TextView textView = holder.getDescText();
            textView.setTextColor(ContextCompat.getColor(holder.getDescText().getContext(), R.color.orange_FF4C00));
            holder.getCheckIcon().setVisibility(View.VISIBLE);
        } else {
            TextView textView = holder.getDescText();
            textView.setTextColor(ContextCompat.getColor(holder.getDescText().getContext(), R.color.black_131415));
            holder.getCheckIcon().setVisibility(View.GONE);
        }

        ReasonCategoryAdapter adapter = this;
        // position is captured at bind time. It stays current because setData, selectItem and
        // clearSelection all call notifyDataSetChanged.
        View.OnClickListener itemClickListener = (View view) -> {
            onItemClick(adapter, position, dataBean, view);
        };
        holder.getLayout().setOnClickListener(itemClickListener);
    }

    @Override
    public ReasonCategoryAdapter.Companion.ReasonViewHolder onCreateViewHolder(ViewGroup  parent, int viewType) {
        // Each row is a text on the left, a check icon on the right and a divider line.
        ConstraintLayout rootLayout = new ConstraintLayout(parent.getContext());
        TextView descText = new TextView(parent.getContext());
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        descText.setGravity(Gravity.CENTER_VERTICAL);
        // ReasonViewHolder 通过该 id 查找文本
        descText.setId(666);
        descText.setMaxLines(2);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_131415));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = DimensionUtils.dpToPxInt(12);
        // The 30 dp right margin leaves room for the 16 dp icon and its 12 dp margin, 28 dp in
        // all.
        params.rightMargin = DimensionUtils.dpToPxInt(30);
        rootLayout.addView(descText, params);
        ImageView checkIcon = new ImageView(parent.getContext());
        checkIcon.setImageResource(R.mipmap.checked_true);
        // ReasonViewHolder 通过该 id 查找选中图标
        checkIcon.setId(888);
        params = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightMargin = DimensionUtils.dpToPxInt(12);
        rootLayout.addView(checkIcon, params);
        View line = new View(parent.getContext());
        line.setBackground(ContextCompat.getDrawable(parent.getContext(), R.color.gray_F0F0F0));
        // The divider has no constraints, so ConstraintLayout places it at the top left. At full
        // width and 0.5 dp tall, it draws along the row's top edge.
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(0.5f));
        rootLayout.addView(line, params);
        return new ReasonCategoryAdapter.Companion.ReasonViewHolder(rootLayout);
    }

    public final void selectItem(int position, ReasonFirstCategory dataBean) {
        // Tapping the picked row again does nothing: there is no redraw, no listener call, and the
        // row is not deselected.
        if (position == this.selectedPosition) {
            return;
        }
        this.selectedPosition = position;
        // A full redraw, so both the old and the new picked rows rebind.
        this.notifyDataSetChanged();
        Function3<? super Integer, ? super Integer, ? super ReasonFirstCategory, Unit> listener = this.onSelectedListener;
        if (listener != null) {
            listener.invoke(0, position, dataBean);
        }
    }

    /**
     * Clears the highlight without calling onSelectedListener.
     */
    public final void clearSelection() {
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public final void setData(ArrayList<ReasonFirstCategory> list) {
        // Resets the pick first, so it cannot point at an item of the old list. A null list leaves
        // the adapter empty.
        this.selectedPosition = -1;

        this.dataList.clear();
        if (list != null) {
            this.dataList.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    public final ArrayList<ReasonFirstCategory> getDataList() {
        return this.dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void setOnSelectedListener(Function3<? super Integer, ? super Integer, ? super ReasonFirstCategory, Unit> onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


}
