/*
 * Lists after-sale items waiting to be sent, lets the user select them row by row or all at once,
 * and shows a countdown on each row. The isSelected flags of the items in dataList are the only
 * stored selection. Row checkboxes, the optional select-all box, the selected-count label and the
 * bottom bar are all repainted from those flags through updateSelectionState. Each bound holder is
 * recorded in boundHolders so that releaseHolders can cancel its timer, and replaceData does this
 * before loading new items. Click and check listeners are built on each bind and route through the
 * static handlers at the end, which also report the click to the analytics helper.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.WaitSendData;
import com.dh.auction.view.AuctionCheckedBox;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.AuctionGoodsItemBinding;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AfterSaleWaitSendDeviceAdapter extends RecyclerView.Adapter<AfterSaleWaitSendDeviceAdapter.Companion.WaitSendViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * Items in display order. The position passed to the bind and click paths indexes this list,
     * and each item's isSelected flag is the stored selection.
     */
    public final ArrayList<WaitSendData> dataList = new ArrayList<>();
    /**
     * When false, rows hide their checkbox and a row tap only reports the click. Changing it
     * rebinds every row.
     */
    public boolean checkable = true;
    public TextView selectedCountView;
    public AuctionCheckedBox checkAllBox;
    public TextView bottomBar;
    /**
     * Holders seen by onBindViewHolder, without duplicates, kept so their timers can be cancelled
     * together. A holder stays listed until releaseHolders runs, even after it has been reused for
     * another item.
     */
    public final ArrayList<Companion.WaitSendViewHolder> boundHolders = new ArrayList<>();

    public final ArrayList<WaitSendData> getDataList() {
        return this.dataList;
    }

    /**
     * Swaps in a new list. Timers of the current holders are cancelled before rebinding, so none
     * keeps running for a removed item. A null list leaves the adapter empty.
     */
    public final AfterSaleWaitSendDeviceAdapter replaceData(ArrayList<WaitSendData> list) {
        getDataList().clear();
        releaseHolders();
        if (list != null) {
            getDataList().addAll(list);
        }
        notifyDataSetChanged();
        // Passing false also resyncs the select-all box, so it becomes unchecked when the new
        // items are not all selected.
        updateSelectionState(false);
        return this;
    }

    public final void setCheckable(boolean value) {
        this.checkable = value;
        notifyDataSetChanged();
    }

    public final void setSelectedCountView(TextView textView) {
        this.selectedCountView = textView;
    }

    /**
     * Repaints the selection widgets from dataList, skipping any that is unset. Pass true when the
     * select-all box already shows the wanted state, as after the user taps it, so it is not set
     * again here.
     */
    public final void updateSelectionState(boolean skipCheckBoxSync) {
        TextView textView = this.selectedCountView;
        if (textView != null) {
            textView.setText("已选 " + getSelectedCount() + " 件");
        }
        View view = this.bottomBar;
        if (view != null) {
            // The full background is used once at least one item is selected, and the half
            // drawable when none is.
            view.setBackground(getSelectedCount() > 0 ? AppCompatResources.getDrawable(view.getContext(), R.drawable.shape_50_solid_orange_gradient) : AppCompatResources.getDrawable(view.getContext(), R.drawable.shape_50_solid_orange_gradient_half));
        }
        if (skipCheckBoxSync) {
            return;
        }
        AuctionCheckedBox auctionCheckedBox = this.checkAllBox;
        if (auctionCheckedBox != null) {
            // The box reads checked only when every item is selected and the item count reaches
            // threshold. For example, with threshold 3 and two items both selected, it stays
            // unchecked. An empty list also leaves it unchecked, because isAllSelected returns
            // false there.
            auctionCheckedBox.setChecked(isAllSelected() && getItemCount() >= this.threshold);
        }
    }

    /**
     * Adds items after the current ones without touching holders or the existing selection. A null
     * or empty list changes nothing and skips the refresh.
     */
    public final AfterSaleWaitSendDeviceAdapter appendData(ArrayList<WaitSendData> list) {
        if (list != null && list.size() > 0) {
            getDataList().addAll(list);
            notifyDataSetChanged();
            updateSelectionState(false);
        }
        return this;
    }

    /**
     * Cancels each recorded timer and logs a failure instead of throwing it, so the remaining
     * holders are still cancelled. All holders are then forgotten.
     */
    public final void releaseHolders() {
        for (Companion.WaitSendViewHolder waitSendViewHolder : this.boundHolders) {
            try {
                waitSendViewHolder.getBinding().timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.boundHolders.clear();
    }

    public final ArrayList<WaitSendData> getSelectedItems() {
        ArrayList<WaitSendData> arrayList = new ArrayList<>();
        for (WaitSendData waitSendData : getDataList()) {
            if (waitSendData.isSelected) {
                arrayList.add(waitSendData);
            }
        }
        return arrayList;
    }

    public final int getSelectedCount() {
        Iterator<WaitSendData> it = getDataList().iterator();
        int nCheckedNum = 0;
        while (it.hasNext()) {
            WaitSendData next = it.next();
            if (next.isSelected) {
                nCheckedNum++;
            }
        }

        LogUtil.debug("AfterSaleWaitSendDeviceAdapter", "getCheckedNum = " + nCheckedNum);
        return nCheckedNum;
    }

    /**
     * Finds the item with the smallest overTime and returns its after-sale number, or its order
     * number when the after-sale one is blank. Because the test is <=, a tie goes to the later
     * item: overTimes 500, 300, 300 pick the third item. With no items, the starting value is
     * returned unchanged.
     */
    public final String getEarliestOrderNo() {
        String orderNo = "";
        long nOverTime = Long.MAX_VALUE;
        for (WaitSendData waitSendData : getDataList()) {
            long overTime = waitSendData.overTime;
            if (overTime <= nOverTime) {
                LogUtil.debug("AfterSaleWaitSendDeviceAdapter", "data.afterSaleOrderNo = " + waitSendData.afterSaleOrderNo + " - " + waitSendData.orderNo);
                orderNo = TextUtil.isBlankOrNullString(waitSendData.afterSaleOrderNo) ? waitSendData.orderNo : waitSendData.afterSaleOrderNo;
                nOverTime = overTime;
            }
        }
        return orderNo;
    }

    /**
     * Collects one number per item across the whole list, whether selected or not, using the same
     * after-sale-then-order choice as getEarliestOrderNo.
     */
    public final JSONArray getOrderNos() {
        JSONArray jSONArray = new JSONArray();
        for (WaitSendData waitSendData : getDataList()) {
            try {
                jSONArray.put(TextUtil.isBlankOrNullString(waitSendData.afterSaleOrderNo) ? waitSendData.orderNo : waitSendData.afterSaleOrderNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jSONArray;
    }

    /**
     * Stops at the first unselected item. The flag starts false, so an empty list is reported as
     * not all selected.
     */
    public final boolean isAllSelected() {
        Iterator<WaitSendData> it = getDataList().iterator();
        boolean allSelected = false;
        while (it.hasNext()) {
            if (it.next().isSelected) {
                allSelected = true;
            } else {
                return false;
            }
        }
        return allSelected;
    }

    /**
     * The minimum item count needed before the select-all box can show as checked. It defaults to
     * 0, which sets no limit.
     */
    public long threshold;

    public final AfterSaleWaitSendDeviceAdapter setThreshold(long nThreshold)
    {
        this.threshold = nThreshold;
        return this;
    }

    @Override
    public void onBindViewHolder(Companion.WaitSendViewHolder holder, int position) {
        final Companion.WaitSendViewHolder vh = holder;
        try {
            // Recorded here so that releaseHolders can later reach this holder's timer.
            if (!this.boundHolders.contains(vh)) {
                this.boundHolders.add(vh);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AuctionGoodsItemBinding binding = holder.getBinding();
        final WaitSendData data = getDataList().get(position);
        // The title is the product name, or the model when the product is blank, followed by the
        // formatted spec description. A null part counts as empty.
        String string = TextUtil.isBlankOrNullString(data.product) ? new StringBuilder().append(data.model != null ? data.model : "").append(TextUtil.formatSpecsSeparated(data.skuDesc)).toString() : new StringBuilder().append(data.product != null ? data.product : "").append(TextUtil.formatSpecsSeparated(data.skuDesc)).toString();
        // The four-character "AAA." prefix is painted transparent over span 0 to 4, so it takes
        // width without showing.
        SpannableString spannableString = new SpannableString("AAA." + string);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.skuText.getContext(), R.color.transparent)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The item code falls back to oldMerchandiseId when merchandiseId is blank. The same text
        // is what the copy icon puts on the clipboard.
        String goodsNum = TextUtil.isBlankOrNullString(data.merchandiseId) ? "物品编码: " + data.oldMerchandiseId : "物品编码: " + data.merchandiseId;
        binding.goodsNoText.setText(goodsNum);
        binding.copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AfterSaleWaitSendDeviceAdapter.onCopyClick(goodsNum, binding, view);
            }
        });
        binding.levelText.setText(String.valueOf(data.evaluationLevel));
        binding.skuText.setText(spannableString);
        long dealPrice = data.dealPrice;
        // Shows dealPrice when it is positive, otherwise transactionPrice. For example, dealPrice
        // 0 and transactionPrice 1500 show 1500.
        binding.priceValue.setText(dealPrice <= 0 ? String.valueOf(data.transactionPrice) : String.valueOf(dealPrice));
        if (this.checkable) {
            binding.checkBox.setChecked(data.isSelected);
            binding.checkBox.setVisibility(View.VISIBLE);
            // The listener is replaced only after setChecked above, so that call can still reach
            // the listener left from this holder's previous item. onCheckedChanged ignores such
            // unpressed changes.
            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AfterSaleWaitSendDeviceAdapter.onCheckedChanged(AfterSaleWaitSendDeviceAdapter.this, position, data, compoundButton, isChecked);
                }
            });
            // A row tap flips the checkbox in code, which is not a press, so onRowClick sets the
            // selection itself.
            binding.rootContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AfterSaleWaitSendDeviceAdapter.onRowClick(binding, AfterSaleWaitSendDeviceAdapter.this, position, data, view);
                }
            });
        } else {
            binding.checkBox.setVisibility(View.GONE);
            binding.rootContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AfterSaleWaitSendDeviceAdapter.onDisabledClick(view);
                }
            });
        }
        // Time left is the item's overTime minus the value from TimeUtil.getStartTime. Rows with
        // no time left, or with status 12, get their timer stopped and hidden.
        long remainingTime = data.overTime - TimeUtil.getStartTime();
        LogUtil.debug("AfterSaleWaitSendDeviceAdapter", "data.status = " + data.status);
        if (remainingTime <= 0 || data.status == 12) {
            binding.timer.cancel();
            binding.timer.setVisibility(View.GONE);
        } else {
            // cancel comes first so a recycled holder does not keep counting down for its previous
            // item.
            binding.timer.cancel().setInterval(remainingTime).setFinishListener(() -> onTimerFinish()).restart().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the new flag, rebinds only that row, and refreshes the count, the bar and the
     * select-all box.
     */
    public final void setItemSelected(int i, WaitSendData data, boolean value) {
        data.isSelected = value;
        try {
            notifyItemChanged(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateSelectionState(false);
    }

    /**
     * Sets every item to the same flag and rebinds all rows. The select-all handler passes true
     * because its box already shows the new state.
     */
    public final void setAllSelected(boolean value, boolean skipCheckBoxSync) {
        Iterator<WaitSendData> it = getDataList().iterator();
        while (it.hasNext()) {
            it.next().isSelected = value;
        }
        notifyDataSetChanged();
        updateSelectionState(skipCheckBoxSync);
    }

    public final void setCheckAllBox(AuctionCheckedBox auctionCheckedBox) {
        this.checkAllBox = auctionCheckedBox;
        if (auctionCheckedBox != null) {
            // Only presses by the user reach setAllSelected, so the setChecked call in
            // updateSelectionState does not select or clear every item.
            auctionCheckedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                   AfterSaleWaitSendDeviceAdapter.onCheckAllChanged(AfterSaleWaitSendDeviceAdapter.this, compoundButton, isChecked);
               }
            });
        }
    }

    public final void setBottomBar(TextView textView) {
        this.bottomBar = textView;
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    @Override
    public Companion.WaitSendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_send_device, parent, false);
        return new Companion.WaitSendViewHolder(view);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Binds the row layout once per holder and applies the styling every row shares: the
         * rounded orange level badge, the price caption and the timer display settings.
         */
        public static final class WaitSendViewHolder extends RecyclerView.ViewHolder {
            public final AuctionGoodsItemBinding binding;

            public final AuctionGoodsItemBinding getBinding() {
                return this.binding;
            }

            public WaitSendViewHolder(View itemView) {
                super(itemView);
                AuctionGoodsItemBinding bind = AuctionGoodsItemBinding.bind(itemView);
                bind.levelText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(bind.levelText.getContext(), R.color.orange_FF6818), 2));
                bind.priceTitle.setText("成交价:");
                bind.timer.setDisplayMode(1).setFormatType(1);
                this.binding = bind;
            }
        }
    }


    @SensorsDataInstrumented
    public static final void onRowClick(AuctionGoodsItemBinding auctionGoodsItemBinding, AfterSaleWaitSendDeviceAdapter afterSaleWaitSendDeviceAdapter, int position, WaitSendData waitSendData, View view) {
        AuctionCheckedBox auctionCheckedBox = auctionGoodsItemBinding.checkBox;
        auctionCheckedBox.setChecked(!auctionCheckedBox.isChecked());
        afterSaleWaitSendDeviceAdapter.setItemSelected(position, waitSendData, auctionGoodsItemBinding.checkBox.isChecked());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCheckedChanged(AfterSaleWaitSendDeviceAdapter afterSaleWaitSendDeviceAdapter, int position, WaitSendData waitSendData, CompoundButton compoundButton, boolean isChecked) {
        // Unpressed changes, such as setChecked during binding, are only tracked and leave the
        // selection alone.
        if (!compoundButton.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        } else {
            afterSaleWaitSendDeviceAdapter.setItemSelected(position, waitSendData, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        }
    }

    @SensorsDataInstrumented
    public static final void onCopyClick(String text, AuctionGoodsItemBinding auctionGoodsItemBinding, View view) {
        TextUtil.copyToClipboard(text, auctionGoodsItemBinding.copyImage.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCheckAllChanged(AfterSaleWaitSendDeviceAdapter afterSaleWaitSendDeviceAdapter, CompoundButton compoundButton, boolean isChecked) {
        // Programmatic changes from updateSelectionState are not pressed, so they never select or
        // clear the whole list.
        if (!compoundButton.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        } else {
            afterSaleWaitSendDeviceAdapter.setAllSelected(isChecked, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        }
    }

    @SensorsDataInstrumented
    public static final void onDisabledClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final void onTimerFinish() {
    }
}
