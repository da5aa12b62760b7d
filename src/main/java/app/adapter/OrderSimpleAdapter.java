/*
 * Lists merged order entries (OrderDetail.MergeOutOfStockInfo) as rows built in code, each with a
 * numbered title and, for non-main lists, a "查看" link. setDataList replaces orderList and redraws;
 * onBindViewHolder fills titles, link visibility, click handling and edge margins. A row tap goes
 * through handleItemClick, which invokes the optional itemClickCallback and then opens
 * OrderDetailNewActivity for that order via openOrderDetail. isMainOrder is read at bind time, so
 * a change shows only after rows are rebound.
 */
package app.adapter;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;


import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.ui.order.DimensionUtils;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderSimpleAdapter extends RecyclerView.Adapter<OrderSimpleAdapter.Companion.OrderViewHolder> {

    public static final Companion companion = new Companion(null);

    public final ArrayList<OrderDetail.MergeOutOfStockInfo> orderList = new ArrayList<>();

    /**
     * Optional hook that receives the row position and its entry. It runs before the detail screen
     * opens, and is skipped when null.
     */
    public Function2<? super Integer, ? super OrderDetail.MergeOutOfStockInfo, Unit> itemClickCallback;

    /**
     * Read during each bind. Assigning it triggers no redraw by itself; setDataList's
     * notifyDataSetChanged does.
     */
    public boolean isMainOrder;

    @SensorsDataInstrumented
    public static final void handleItemClick(OrderSimpleAdapter adapter, int position,
            OrderDetail.MergeOutOfStockInfo info, Companion.OrderViewHolder holder, View view) {
        Function2<? super Integer, ? super OrderDetail.MergeOutOfStockInfo, Unit> callback = adapter.itemClickCallback;
        if (callback != null) {
            callback.invoke(Integer.valueOf(position), info);
        }
        adapter.openOrderDetail(holder, info);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setDataList(ArrayList<OrderDetail.MergeOutOfStockInfo> arrayList) {
        // A null argument leaves the list empty and skips the size log. Every call redraws all
        // rows.
        orderList.clear();
        if (arrayList != null) {
            orderList.addAll(arrayList);
            LogUtil.debug("OrderDetailOrderSimpleAdapter", "setDataList = " + arrayList.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public Companion.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Companion.OrderViewHolder(new ConstraintLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Companion.OrderViewHolder holder, final int position) {
        final OrderDetail.MergeOutOfStockInfo info = orderList.get(position);
        // Numbering starts at 1 for a main list and at 2 otherwise: position 0 gives "订单1" when
        // isMainOrder is true and "订单2" when false. The title also carries the item count
        // expressNoOrderNum and the bidding order number.
        String title = "订单" + (position + (isMainOrder ? 1 : 2)) + "(含" + info.expressNoOrderNum + "件，订单号 " + info.biddingOrderNo + ")";
        holder.getTitleText().setText(title);

        View detailText = holder.getDetailText();
        // Main orders hide the link.
        int visibility = isMainOrder ? View.GONE : View.VISIBLE;
        detailText.setVisibility(visibility);
        // Text is set only when the link is shown, and the holder creates the link with no text,
        // so it only ever holds "查看".
        if (visibility == View.VISIBLE) {
            holder.getDetailText().setText("查看");
        }

        LogUtil.debug("OrderDetailOrderSimpleAdapter", "isMainOrder = " + this.isMainOrder);
        // Rebuilt on each bind so the captured position and info match this row after recycling.
        holder.getRootLayout().setOnClickListener(
                view -> handleItemClick(this, position, info, holder, view));
        // The holder constructor installs RecyclerView.LayoutParams, which makes the cast hold.
        // The first row gets a 15dp top margin, and other rows get 0 so recycled rows lose old
        // margins.
        ViewGroup.LayoutParams layoutParams = holder.getRootLayout().getLayoutParams();
        if (layoutParams != null) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            params.topMargin = position == 0 ? DimensionUtils.dpToPxInt(15) : 0;
            // getItemCount() + -1 is the last index: with 3 rows, position 2 gets the 15dp bottom
            // margin. A single-row list gets both margins.
            params.bottomMargin = position >= getItemCount() + -1 ? DimensionUtils.dpToPxInt(15) : 0;
        }
    }

    /**
     * Passes the order number as a JSON string {"orderNo": biddingOrderNo} under the
     * "order_no_for_detail" extra, starting the activity from the link view's context. Any
     * exception from building the JSON or starting the activity is printed, and the tap does
     * nothing more.
     */
    public final void openOrderDetail(Companion.OrderViewHolder viewHolder, OrderDetail.MergeOutOfStockInfo mergeOutOfStockInfo) {
        Intent intent;
        try {
            intent = new Intent(viewHolder.getDetailText().getContext(), OrderDetailNewActivity.class);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("orderNo", mergeOutOfStockInfo.biddingOrderNo);
            intent.putExtra("order_no_for_detail", jSONObject.toString());
            viewHolder.getDetailText().getContext().startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public static final class Companion {

        private Companion() {
        }

        /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Holds the row's title, link and root views, created once per holder.
         */
        public static final class OrderViewHolder extends RecyclerView.ViewHolder {

            public final TextView titleText;

            public final TextView detailText;

            public final ConstraintLayout rootLayout;

            /**
             * Builds the row in code: a ConstraintLayout padded 15dp horizontally and 8dp
             * vertically, a 12sp title pinned left and centred vertically, and a 12sp grey link
             * pinned right, 18dp tall, with 59dp start padding and a right-arrow drawable at its
             * end.
             */
            public OrderViewHolder(View root) {
                super(root);
                // The cast relies on onCreateViewHolder passing in a ConstraintLayout.
                ConstraintLayout layout = (ConstraintLayout) root;
                // onBindViewHolder later casts these params and adjusts their margins.
                layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setPadding(
                        DimensionUtils.dpToPxInt(15),
                        DimensionUtils.dpToPxInt(8),
                        DimensionUtils.dpToPxInt(15),
                        DimensionUtils.dpToPxInt(8)
                );

                TextView title = new TextView(layout.getContext());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                title.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.black_131415));
                title.setGravity(Gravity.CENTER);
                titleText = title;
                ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                titleParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layout.addView(titleText, titleParams);

                TextView detail = new TextView(layout.getContext());
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                detail.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.text_color_gray_999999));
                detail.setPadding(
                        DimensionUtils.dpToPxInt(59),
                        0,
                        0,
                        0
                );
                detail.setGravity(Gravity.CENTER);
                detail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                                detail.getContext(),
                                R.mipmap.arrow_go_to_gray_right
                        ),
                        null
                );
                detailText = detail;
                ConstraintLayout.LayoutParams detailParams =
                        new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(18));
                detailParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                detailParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                detailParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layout.addView(detailText, detailParams);

                rootLayout = layout;
            }

            public final TextView getDetailText() {
                return detailText;
            }

            public final ConstraintLayout getRootLayout() {
                return rootLayout;
            }

            public final TextView getTitleText() {
                return titleText;
            }
        }
    }
}
