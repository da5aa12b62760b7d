/*
 * Binds a list of after-sale goods rows into a list view, keeping its own copy of the rows plus a
 * selected index and an order status. setItems, addItems and clear change the list, and each full
 * refresh rebinds every row through onBindViewHolder. Binding fills the SKU, price, quantity and
 * name, shows or hides the grade badges and the trade-service-fee panel, and forwards row clicks
 * through dispatchAction.
 */
package app.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.util2.NumberUtils;
import app.util2.TextUtil;

public class TransactionListAdapter extends BaseOrderDetailAdapter {

    /**
     * A value of -1 means no row is selected; clear resets it to that value.
     */
    public int selectedIndex = -1;

    public final List<AfterSaleInformationDTOList> items = new ArrayList<>();

    /**
     * Returns this so calls can be chained, and redraws every row.
     */
    public TransactionListAdapter setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
        return this;
    }

    public int count() {
        return items.size();
    }

    /**
     * The status of the order the goods belong to.
     */
    public int orderStatus = 0;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        notifyDataSetChanged();
    }

    /**
     * The row to bring into view: the selected one, else the first.
     */
    public int getScrollPosition() {
        // For example, -1 gives 0 and 3 gives 3.
        return selectedIndex < 0 ? 0 : selectedIndex;
    }

    public List<AfterSaleInformationDTOList> getItems() {
        return items;
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list are not
     * seen. A null or empty argument still clears the list and refreshes.
     */
    public void setItems(List<AfterSaleInformationDTOList> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<AfterSaleInformationDTOList> items) {
        // A null or empty list returns early, so no refresh is triggered.
        if (items == null || items.size() == 0) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BaseOrderDetailAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_detail_transaction_list, parent, false);
        return new BaseOrderDetailAdapter.GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseOrderDetailAdapter.BaseViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (!(holder instanceof BaseOrderDetailAdapter.GoodsViewHolder)) return;
        BaseOrderDetailAdapter.GoodsViewHolder vHolder = (BaseOrderDetailAdapter.GoodsViewHolder) holder;
        AfterSaleInformationDTOList item = items.get(position);

        // Element 1 feeds the SKU text and element 0 is appended to the product name below, so the
        // result needs at least two elements.
        String[] split = TextUtil.splitStorageAndColor(item.skuDesc);
        vHolder.skuText.setText(item.getSkuContentStrWithBatteryHeath(split[1]));
        // The stored price is divided by 100 and trailing zeros are trimmed before display.
        vHolder.priceText.setText(TextUtil.trimTrailingZeros(NumberUtils.divideAndRoundLong(item.actualGoodsPrice, 100L) + ""));
        vHolder.quantityText.setText("x" + item.quantity);
        // A row tap first collapses its service panel, then hands the item to dispatchAction with
        // code 6.
        vHolder.layout.setOnClickListener(v -> {
            hideView(vHolder.serviceInfoLayout);
            dispatchAction(6, "", -1, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The length of checkStatus decides how much hidden prefix sits before the name. With a
        // fineness of "A+" (length 2) the prefix is "2AAA1". A fineness longer than two characters
        // is used as it is.
        String checkStatus = "2";
        if (item.showFineness) {
            vHolder.newLevelText.setVisibility(View.VISIBLE);
            vHolder.newLevelText.setText(item.fineness);
            if (!TextUtil.isBlankOrNullString(item.fineness) && item.fineness.length() > 2) {
                checkStatus = "2" + item.fineness;
            } else {
                checkStatus = "2" + "AAA1";
            }
        } else {
            vHolder.newLevelText.setVisibility(View.GONE);
        }
        if (item.showEvaluationLevel) {
            // Eight extra spaces widen the hidden prefix when the evaluation badge is also shown.
            checkStatus += "        ";
            vHolder.levelText.setText(item.evaluationLevel);
            vHolder.levelText.setVisibility(View.VISIBLE);
        } else {
            vHolder.levelText.setVisibility(View.GONE);
        }
        String nameStr = item.product + split[0];
        String prefixStr = checkStatus + nameStr;
        // Invisible prefix leaves room for the badges shown before the name
        SpannableString spannableString = new SpannableString(prefixStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        // Only the prefix is transparent, so the product name stays visible.
        spannableString.setSpan(colorSpan, 0, checkStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vHolder.nameText.setText(spannableString);
        // Holders are reused between rows, so the panel is collapsed on every bind and an old
        // expanded state does not carry over.
        hideView(vHolder.serviceInfoLayout);
        if (item.tradeServiceFeeSwitch) {
            vHolder.serviceIconText.setVisibility(View.VISIBLE);
            String text = "物品单价：¥" + item.dealPrice + "   " +
                    "交易服务费：¥" + TextUtil.trimTrailingZeros(NumberUtils.divideAndRoundLong(item.reduceTradeServiceFee, 100L) + "");
            vHolder.serviceInfoText.setText(text);
        } else {
            vHolder.serviceIconText.setVisibility(View.GONE);
        }
        // The icon toggles the panel between shown and hidden on each tap.
        vHolder.serviceIconText.setOnClickListener(v -> {
            if (vHolder.serviceInfoLayout.getVisibility() == View.VISIBLE) {
                hideView(vHolder.serviceInfoLayout);
            } else {
                showView(vHolder.serviceInfoLayout);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        selectedIndex = -1;
        items.clear();
        notifyDataSetChanged();
    }

    public int getSpanCount() {
        return 4;
    }

    /**
     * A null view is ignored, so callers need no check.
     */
    public final void hideView(View view) {
        if (view == null) return;
        view.setVisibility(View.GONE);
    }

    public final void showView(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
    }
}
