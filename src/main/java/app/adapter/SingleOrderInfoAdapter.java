/*
 * Renders an order's details as a single row holding a nested list of title and content lines.
 * setOrderInfo() rebuilds the shared items list: six base lines, optional fee lines placed before
 * the amount line, and three payment lines for paid statuses. It then refreshes the adapter. Each
 * bind creates a fresh OrderInfoItemAdapter over those items and collapses lists longer than nine
 * lines behind a checkbox. Once that checkbox is checked, the expanded flag keeps later binds
 * fully open.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.ApiUrls;
import app.util2.DateUtil;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.bean.order.PayInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import app.adapter.BaseOrderDetailAdapter.OrderInfoItem;

public class SingleOrderInfoAdapter extends BaseOrderDetailAdapter {
    public final List<OrderInfoItem> items = new ArrayList();
    /**
     * Never reset by setOrderInfo(), so once the user expands, later orders shown by this adapter
     * start expanded.
     */
    public boolean expanded = false;

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // Always one row, even with no items; the row then binds an empty nested list.
        return 1;
    }

    public BaseOrderDetailAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseOrderDetailAdapter.OrderInfoListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new_order_info, parent, false));
    }

    // Lists with more than 9 rows start collapsed behind a checkbox until expanded once.
    public void onBindViewHolder(BaseOrderDetailAdapter.BaseViewHolder baseViewHolder, int position) {
        BaseOrderDetailAdapter.OrderInfoListViewHolder orderInfoListViewHolder = (BaseOrderDetailAdapter.OrderInfoListViewHolder) baseViewHolder;
        orderInfoListViewHolder.infoRecycler.setLayoutManager(new LinearLayoutManager(orderInfoListViewHolder.infoRecycler.getContext()));
        OrderInfoItemAdapter orderInfoItemAdapter = new OrderInfoItemAdapter();
        orderInfoItemAdapter.setItems(this.items);
        orderInfoListViewHolder.infoRecycler.setAdapter(orderInfoItemAdapter);
        orderInfoItemAdapter.setItemClickListener((actionId, orderInfoItem) -> SingleOrderInfoAdapter.this.openExpress(actionId, orderInfoItem));
        // The limit can only be passed when payment lines are present, since the six base lines
        // and at most three fee lines make nine. Example: 6 + 1 fee + 3 payment = 10 lines
        // collapses.
        if (this.items.size() > 9 && !this.expanded) {
            orderInfoItemAdapter.setShowAll(false);
            orderInfoListViewHolder.infoCheckBox.setVisibility(View.VISIBLE);
            // The checkbox is reset before the new listener is attached, so this reset never fires
            // the new listener.
            orderInfoListViewHolder.infoCheckBox.setChecked(false);
            orderInfoListViewHolder.infoCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SingleOrderInfoAdapter.this.onToggleExpand(orderInfoItemAdapter, buttonView, isChecked));
            return;
        }
        orderInfoItemAdapter.setShowAll(true);
        orderInfoListViewHolder.infoCheckBox.setVisibility(View.GONE);
    }

    public void setOrderInfo(OrderInfo orderInfo, PayInfo payInfo) {
        this.items.clear();
        // A null order clears the list and refreshes, leaving the single row with no lines.
        if (orderInfo == null) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < 6; i++) {
            OrderInfoItem orderInfoItem = new OrderInfoItem();
            switch (i) {
                case 0:
                    orderInfoItem.title = "场次类型";
                    orderInfoItem.content = orderInfo.bidType;
                    break;
                case 1:
                    orderInfoItem.title = "订单编号";
                    orderInfoItem.content = orderInfo.biddingOrderNo;
                    orderInfoItem.hasCopyButton = true;
                    break;
                case 2:
                    orderInfoItem.title = "订单创建时间";
                    orderInfoItem.content = DateUtil.formatDateTime(orderInfo.gmtCreated);//格式化时间
                    break;
                case 3:
                    orderInfoItem.title = "物品数量";
                    // Example: 5 submitted and 2 cancelled give "5 (已取消 2 )"; with no
                    // cancellations only "5" is shown.
                    if (orderInfo.cancelledNum <= 0) {
                        orderInfoItem.content = orderInfo.appSubmitNum + "";
                    } else {
                        orderInfoItem.content = orderInfo.appSubmitNum + " (已取消 " + orderInfo.cancelledNum + " )";
                    }
                    break;
                case 4:
                    orderInfoItem.title = "物品总计";
                    orderInfoItem.content = "￥" + orderInfo.bidPrice;
                    break;
                case 5:
                    int status = orderInfo.status;
                    // Status 6 titles the amount as the order amount and statuses 1 or 2 as still
                    // to pay; every other status titles it as paid.
                    if (status == 6) {
                        orderInfoItem.title = "订单金额";
                    } else if (status == 1 || status == 2) {
                        orderInfoItem.title = "需付款";
                    } else {
                        orderInfoItem.title = "实付款";
                    }
                    orderInfoItem.content = "￥" + NumberUtils.formatFenToYuan(orderInfo.amountPrice);//格式化金额显示
                    break;
            }
            // After this loop the amount line is last, at index 5, which the fee inserts below
            // rely on.
            this.items.add(orderInfoItem);
        }
        // Fee rows go in front of the last (amount) row.
        if (!TextUtil.isBlankOrNullString(orderInfo.payServiceFee)) {
            OrderInfoItem payFeeItem = new OrderInfoItem();
            payFeeItem.title = "支付手续费 ";
            payFeeItem.url = buildFeeTipUrl();
            try {
                payFeeItem.content = "￥" + NumberUtils.divideAndRoundLong(Long.parseLong(orderInfo.payServiceFee), 100L);//格式化金额显示
                // The add sits inside the try, so a fee string that Long.parseLong rejects leaves
                // no fee line. Inserting at size - 1 places it just before the amount line: at
                // this point the list has six lines, so the fee goes to index 5 and the amount
                // moves to 6.
                this.items.add(this.items.size() - 1, payFeeItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (orderInfo.tradeServiceFeeSwitch) {
            OrderInfoItem tradeFeeItem = new OrderInfoItem();
            tradeFeeItem.title = "交易服务费 ";
            tradeFeeItem.url = buildFeeTipUrl();
            // A nonzero pre-reduction fee that differs from the charged fee shows both values,
            // charged first and then original, each divided by 100 with trailing zeros trimmed.
            // Equal values, or a zero pre-reduction fee, show the charged fee alone.
            if (orderInfo.tradeServiceFeeBeforeReduce != 0) {
                if (orderInfo.tradeServiceFee == orderInfo.tradeServiceFeeBeforeReduce) {
                    tradeFeeItem.content = TextUtil.trimTrailingZeros("￥" + NumberUtils.divideAndRoundLong(orderInfo.tradeServiceFee, 100L));
                } else {
                    tradeFeeItem.content = "￥" + TextUtil.trimTrailingZeros("" + NumberUtils.divideAndRoundLong(orderInfo.tradeServiceFee, 100L)) + " ￥" + TextUtil.trimTrailingZeros("" + NumberUtils.divideAndRoundLong(orderInfo.tradeServiceFeeBeforeReduce, 100L));
                }
            } else {
                tradeFeeItem.content = TextUtil.trimTrailingZeros("￥" + NumberUtils.divideAndRoundLong(orderInfo.tradeServiceFee, 100L));
            }
            // Each fee line goes before the amount line, so the final order is pay fee, trade fee,
            // shipping fee, amount.
            this.items.add(this.items.size() - 1, tradeFeeItem);
        }
        if (orderInfo.shippingServiceFeeSwitch) {
            OrderInfoItem shippingFeeItem = new OrderInfoItem();
            shippingFeeItem.title = "发货服务费 ";
            shippingFeeItem.url = buildFeeTipUrl();
            shippingFeeItem.content = TextUtil.trimTrailingZeros("￥" + NumberUtils.divideAndRoundLong(orderInfo.shippingServiceFee, 100L));
            this.items.add(this.items.size() - 1, shippingFeeItem);
        }
        // Payment lines are added only for statuses 3 to 6 with payment info present; in every
        // other case the list ends at the amount line.
        if (payInfo == null || !(orderInfo.status == 3 || orderInfo.status == 4 || orderInfo.status == 5 || orderInfo.status == 6)) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < 3; i++) {
            OrderInfoItem payItem = new OrderInfoItem();
            if (i == 0) {
                payItem.title = "支付方式";
                payItem.content = payTypeName(payInfo.payType);
            } else if (i == 1) {
                payItem.title = "支付时间";
                long gmtPay = payInfo.gmtPay;
                // A pay time of zero or less shows as empty text.
                payItem.content = gmtPay > 0 ?  DateUtil.formatDateTime(gmtPay)  : "";

            } else if (i == 2) {
                payItem.title = "支付流水号";
                payItem.content = payInfo.transactionId;
            }
            this.items.add(payItem);
        }

        notifyDataSetChanged();
    }

    /**
     * Every fee line gets this same rules link. The JSON fields are converted to a query string
     * and appended to ApiUrls.rulesDetailUrl. If a put fails, whatever fields were already added
     * are still used.
     */
    public final String buildFeeTipUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", 19);
            jsonObject.put("title", "平台规则");
            jsonObject.put("fromApp", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApiUrls.rulesDetailUrl + PayParamsCreator.toQueryString(jsonObject);
    }

    private void openExpress(int i, OrderInfoItem orderInfoItem) {
        OrderDetail.ExpressInfoBean expressInfoBean = new OrderDetail.ExpressInfoBean();
        // Passes the line's content and the click's action id to the inherited dispatchAction,
        // with a fixed first argument of 3 and a new, empty ExpressInfoBean.
        dispatchAction(3, orderInfoItem.content,i,expressInfoBean);
    }

    public static String payTypeName(int payType) {
        String name;
        // Codes 1 to 5, 9, 10 and 12 have their own labels; any other code, such as 6 or 11, falls
        // through to "其他".
        if (payType == 1) {
            name = "微信支付";
        } else if (payType == 2) {
            name = "支付宝支付";
        } else if (payType == 3) {
            name = "腾盛支付";
        } else if (payType == 4) {
            name = "手动收款";
        } else if (payType == 5) {
            name = "平安支付";
        } else if (payType == 9) {
            name = "转账支付";
        } else if (payType == 10) {
            name = "快捷支付";
        } else if (payType != 12) {
            name = "其他";
        } else {
            name = "腾讯微企付";
        }
        // Logs each mapping at debug level under a fixed tag.
        LogUtil.debug("OrderDetailSingleOrderInfoAdapter", "statusStr = " + name + " - type = " + payType);
        return name;
    }

    @SensorsDataInstrumented
    private void onToggleExpand(OrderInfoItemAdapter orderInfoItemAdapter, CompoundButton compoundButton, boolean isChecked) {
        // Only checking has an effect, and the checkbox then hides itself, so the list cannot
        // collapse again. Unchecking is only tracked.
        if (isChecked) {
            this.expanded = true;
            compoundButton.setVisibility(View.GONE);
            orderInfoItemAdapter.setShowAll(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
