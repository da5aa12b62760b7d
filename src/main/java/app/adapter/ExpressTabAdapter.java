/*
 * Renders one tab per package of an order and keeps one selected tab, reporting each selection to
 * an optional ExpressSelectListener. setExpressInfos replaces the data, resets the selection to
 * the first package and reports it at once when the list is non-empty. A tab tap goes through
 * onTabClick to selectPackage, which rebinds all tabs and reports the new index. The selection is
 * only the int selectedIndex, compared with positions at bind time. Each row is built in code as a
 * ConstraintLayout holding one TextView.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressTabAdapter extends RecyclerView.Adapter<ExpressTabAdapter.ExpressTabViewHolder> {

    public ExpressSelectListener selectListener;
    public final List<OrderDetail.ExpressInfoBean> expressInfos = new ArrayList<>();
    /**
     * -1 until setExpressInfos runs; afterwards 0, even when the list is empty.
     */
    public int selectedIndex = -1;

    @Override
    public ExpressTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpressTabViewHolder(new ConstraintLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressTabViewHolder holder, int position) {
        OrderDetail.ExpressInfoBean info = expressInfos.get(position);
        // For position 0 with a count of 3 the title reads 包裹1(共3件), because the number shown is
        // position plus one.
        String title = "包裹" + (position + 1) + "(共" + info.getExpressNoOrderNumInOrderList() + "件" + ")";
        holder.tabText.setText(title);
        // The selected tab gets orange text and orange-toned background colors, and all others get
        // black text on gray tones. Both branches set every property because holders are recycled.
        if (position == selectedIndex) {
            holder.tabText.setTextColor(ContextCompat.getColor(holder.tabText.getContext(), R.color.orange_FF4C00));
            holder.tabText.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(holder.tabText.getContext(), R.color.orange_FF4C00), ContextCompat.getColor(holder.tabText.getContext(), R.color.back_orange_FFF5F1), 1, 4));
        } else {
            holder.tabText.setTextColor(ContextCompat.getColor(holder.tabText.getContext(), R.color.black_131415));
            holder.tabText.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(holder.tabText.getContext(), R.color.transparent), ContextCompat.getColor(holder.tabText.getContext(), R.color.gray_F5F6F8), 1, 4));
        }
        holder.tabText.setOnClickListener(view -> onTabClick(position, info, view));
    }

    @Override
    public int getItemCount() {
        return expressInfos.size();
    }

    public void setSelectListener(ExpressSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void selectPackage(int index, OrderDetail.ExpressInfoBean info) {
        // Tapping the tab that is already selected returns here, so the listener is not called
        // again for it.
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        // A full rebind is used so that both the old and the new selected tab are redrawn.
        notifyDataSetChanged();
        notifySelected(selectedIndex, info);
    }

    public void setExpressInfos(List<OrderDetail.ExpressInfoBean> expressInfos) {
        this.expressInfos.clear();
        // The reset happens before the copy, so each new list starts on its first package whatever
        // was selected before.
        selectedIndex = 0;
        if (expressInfos != null && expressInfos.size() > 0) {
            this.expressInfos.addAll(expressInfos);
        }
        notifyDataSetChanged();
        // The listener hears about package 0 here without a tap. Because selectPackage is
        // bypassed, this fires even when 0 was already selected.
        if (getItemCount() > 0) {
            notifySelected(selectedIndex, this.expressInfos.get(selectedIndex));
        }
    }

    public static class ExpressTabViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout root;
        public TextView tabText;
        public ExpressTabViewHolder(@NonNull View itemView) {
            super(itemView);
            root = (ConstraintLayout) itemView;
            tabText = new TextView(itemView.getContext());
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            tabText.setPadding((int) DimenUtils.dpToPx(10), (int) DimenUtils.dpToPx(8), (int) DimenUtils.dpToPx(10), (int) DimenUtils.dpToPx(8));
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The right margin spaces neighboring tabs 8dp apart.
            layoutParams.rightMargin = (int) DimenUtils.dpToPx(8);
            // Constraints anchored to the parent (id 0)
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            root.addView(tabText, layoutParams);
        }
    }

    public final void notifySelected(int position, OrderDetail.ExpressInfoBean info) {
        if (selectListener == null) return;
        selectListener.onExpressSelected(position, info);
    }

    @SensorsDataInstrumented
    private void onTabClick(int position, OrderDetail.ExpressInfoBean info, View view) {
        selectPackage(position, info);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ExpressSelectListener {
        void onExpressSelected(int position, OrderDetail.ExpressInfoBean info);
    }
}
