/*
 * Shows a list of orders for merged payment as RecyclerView rows. Each row carries a selection
 * icon, bid type, creation time, payment countdown, item and cancel counts with a styled payable
 * amount, and up to two device summaries. Orders enter dataList through replaceData or addData. A
 * row tap goes through onItemClick to toggleChecked, which flips the order's own check flag,
 * redraws the row and reports to onCheckedChange. getCheckedCount, getCheckedAmount and
 * getCheckedOrderNos then read back only orders whose canMergePaySelect and isCheckedSelect are
 * both exactly true.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.OrderDetailDTO;
import com.dh.auction.bean.OrderManageItemData;
import com.dh.auction.ui.order.DimensionUtils;
import com.dh.auction.view.OrderManageSingleDeviceView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.OrderManageItemBinding;

import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no selection state of its own: checked flags live on the OrderManageItemData objects in
 * dataList, so the list's contents are the only source of truth for selection.
 */
public final class OrderManageAdapter2 extends RecyclerView.Adapter<OrderManageAdapter2.Companion.ItemViewHolder> {

    /**
     * One shared no-argument function object, reached through INSTANCE, is handed to every row's
     * countdown view whose payment time is still positive, so binding does not allocate a new
     * callback.
     */
    public static final class CountdownEndCallback extends Lambda<Unit> implements Function0<Unit> {

        public static final CountdownEndCallback INSTANCE = new CountdownEndCallback();

        public CountdownEndCallback() {

            // Arity 0 matches the Function0 interface this lambda implements.
            super(0);

        }

        public final void onCountdownEnd() {

        }

        @Override

        public Unit invoke() {

            onCountdownEnd();

            return Unit.INSTANCE;

        }

    }


    public static final Companion companion = new Companion(null);


    public final ArrayList<OrderManageItemData> dataList = new ArrayList<>();


    public int selectMode = 1;


    public Function2<? super Integer, ? super OrderManageItemData, Unit> onCheckedChange;


    public static final class Companion {


        public Companion() {
        }


        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {

            this();

        }




        /**
         * Looks up the row's views once, when the holder is created, so every later bind reuses
         * the same binding object.
         */
        public static final class ItemViewHolder extends RecyclerView.ViewHolder {

            public final OrderManageItemBinding binding;


            public ItemViewHolder(View view) {

                super(view);

                OrderManageItemBinding bind = OrderManageItemBinding.bind(view);

                this.binding = bind;

            }




            public final OrderManageItemBinding getBinding() {

                return this.binding;

            }

        }

    }

    /**
     * Clearing first means a null list leaves the adapter empty. Selection comes from the new
     * items' own flags, so earlier selections are not carried over. selectMode is reset to 1 on
     * every replace.
     */
    public final void replaceData(List<OrderManageItemData> list) {

        this.dataList.clear();


        if (list != null) {


            this.dataList.addAll(list);

        }


        setSelectMode(1);

        notifyDataSetChanged();

    }


    /**
     * Appends without touching selectMode or existing selections; a null list is ignored and no
     * refresh is fired.
     */
    public final void addData(List<OrderManageItemData> list) {

        if (list != null) {


            this.dataList.addAll(list);

            notifyDataSetChanged();

        }

    }


    /**
     * The last page of orders loaded into this list; load-more asks for the next one.
     */
    public int pageNum = 1;

    public final int getPageNum() {
        return this.pageNum;
    }

    /**
     * Neither replaceData nor addData changes pageNum, so callers must update it themselves after
     * each load.
     */
    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Only stored here; within this class it is read back solely by getSelectMode.
     */
    public final void setSelectMode(int i) {

        this.selectMode = i;

    }


    /**
     * Passing null removes the listener; toggleChecked then skips the report.
     */
    public final void setOnCheckedChange(Function2<? super Integer, ? super OrderManageItemData, Unit> callback) {

        this.onCheckedChange = callback;

    }


    /**
     * Counts orders that are both mergeable and checked, using Intrinsics.areEqual so a null flag
     * counts as false. Example: items (true,true), (true,null) and (false,true) give 1. An empty
     * list returns 0.
     */
    public final int getCheckedCount() {




        ArrayList<OrderManageItemData> arrayList = this.dataList;

        int result = 0;

        // For an ArrayList the instanceof test always holds, so this only skips the loop when the
        // list is empty.
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {

            Iterator<OrderManageItemData> it = arrayList.iterator();

            int count = 0;

            while (it.hasNext()) {

                OrderManageItemData next = it.next();


                // Kotlin's counting idiom throws through throwCountOverflow if the int count ever
                // wraps negative.
                if ((Intrinsics.areEqual((Object) next.getCanMergePaySelect(), (Object) true) && Intrinsics.areEqual((Object) next.isCheckedSelect(), (Object) true)) && (count = count + 1) < 0) {

                    CollectionsKt.throwCountOverflow();

                }



            }

            result = count;

        }


        return result;

    }




    /**
     * Sums amountPrice for orders that are both mergeable and checked. Null amounts are skipped
     * and non-integral Numbers are truncated by longValue, so 12.9 adds 12. Example: checked 1500
     * and 250 plus unchecked 900 gives 1750. The unit is the same one onBindViewHolder passes to
     * NumberUtils.formatFenToYuan.
     */
    public final long getCheckedAmount() {


        long total = 0;

        for (OrderManageItemData next : this.dataList) {


            Number amountPrice = next.getAmountPrice();


            Long amount = amountPrice != null ? Long.valueOf(amountPrice.longValue()) : null;


            if (amount != null) {

                long value = amount.longValue();


                if (Intrinsics.areEqual((Object) next.getCanMergePaySelect(), (Object) true) && Intrinsics.areEqual((Object) next.isCheckedSelect(), (Object) true)) {

                    total += value;

                }

            }

        }


        return total;

    }




    /**
     * Builds the array in dataList order with the same filter as getCheckedCount, so its length
     * always equals that count.
     */
    public final JSONArray getCheckedOrderNos() {


        JSONArray jSONArray = new JSONArray();


        for (OrderManageItemData next : this.dataList) {


            if (Intrinsics.areEqual((Object) next.getCanMergePaySelect(), (Object) true) && Intrinsics.areEqual((Object) next.isCheckedSelect(), (Object) true)) {

                jSONArray.put(next.getOrderNo());

            }

        }

        return jSONArray;

    }


    /**
     * Matches by orderNo rather than object identity, and the first match wins. It returns that
     * item's flag as-is, which can be null. It returns FALSE only when no order number matches.
     * The argument itself must not be null.
     */
    public final Boolean getCheckedState(OrderManageItemData orderManageItemData) {

        Boolean bool = Boolean.FALSE;


        for (OrderManageItemData next : this.dataList) {


            if (Intrinsics.areEqual(next.getOrderNo(), orderManageItemData.getOrderNo())) {


                return next.isCheckedSelect();

            }

        }

        return bool;

    }


    /**
     * A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
     * input is epoch milliseconds, rendered in the default locale and time zone.
     */
    public final String formatDate(long time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return simpleDateFormat.format(new Date(time));

    }


    // Remaining payment time in milliseconds, measured from the current time.
    public final long getCountdownMillis(long createdTime, long expireTime) {

        // Reduces to expireTime minus the value from TimeUtil.getStartTime(). Example:
        // createdTime=1000, expireTime=61000, start time 31000 gives 60000 - 30000 = 30000.
        return (expireTime - createdTime) - (TimeUtil.getStartTime() - createdTime);

    }


    /**
     * True only when some order has canMergePaySelect exactly false; null flags do not count, and
     * an empty list gives false.
     */
    public final boolean hasNonMergeable() {
        Iterator<OrderManageItemData> it = this.dataList.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual((Object) it.next().getCanMergePaySelect(), (Object) false)) {

                return true;
            }
        }
        return false;
    }


    @Override
    public void onBindViewHolder(Companion.ItemViewHolder itemViewHolder, int i) {


        String cancelText;


        // Reads by adapter position, so dataList must not change size without a matching notify
        // call.
        final OrderManageItemData data = this.dataList.get(i);

        OrderManageItemBinding binding = itemViewHolder.getBinding();

        // Any order that is not mergeable (false or null) shows the disabled icon whatever its
        // check flag. Mergeable and checked orders show the orange checked icon. All other orders
        // show the gray outline shape.
        binding.checkIm.setImageResource(!Intrinsics.areEqual((Object) data.getCanMergePaySelect(), (Object) true) ? R.mipmap.check_un_enable : Intrinsics.areEqual((Object) data.isCheckedSelect(), (Object) true) ? R.mipmap.checked_box_checked_orange_new : R.drawable.shape_stoke_gray_bbbbbb_50_radius);


        Integer bidType = data.getBidType();

        // A null bidType becomes 0, which getBidTypeName maps to its default name.
        binding.bidNameTv.setText(getBidTypeName(bidType != null ? bidType.intValue() : 0));

        StringBuilder sb = new StringBuilder();

        sb.append("创建时间：");

        Long orderCreateDate = data.getOrderCreateDate();


        sb.append(orderCreateDate != null ? formatDate(orderCreateDate.longValue()) : null);

        String string = sb.toString();

        binding.createTv.setText(string);


        // Missing dates become 0, so an order with neither date gets a negative remaining time and
        // is treated as expired.
        long createdTime = data.getOrderCreateDate() != null ? data.getOrderCreateDate().longValue() : 0;

        long expireTime = data.getPayExpireTime() != null ? data.getPayExpireTime().longValue() : 0;


        // Integer division turns milliseconds into whole seconds, so 30000 becomes 30 and 999
        // becomes 0. Anything under one second therefore counts as expired.
        long countdownMillis = getCountdownMillis(createdTime, expireTime) / 1000;

        // Both branches are needed because rows are recycled. Cancelling the timer and clearing
        // the callback keeps a reused view from still counting down for the order it showed
        // before.
        if (countdownMillis > 0) {

            LogUtil.debug("OrderMergeAdapter", "data = " + data.getId());

            binding.countDownView.setCountTime(countdownMillis);

            binding.countDownView.setOnCountDownEndsCallback(CountdownEndCallback.INSTANCE);

        } else {

            binding.countDownView.cancelTimer();

            binding.countDownView.setOnCountDownEndsCallback((Function0<Unit>) null);

        }




        StringBuilder countBuilder = new StringBuilder();

        countBuilder.append("共 ");

        countBuilder.append(data.getOrderMechandiseTotalNum());

        countBuilder.append(" 件 ");

        // The cancelled-items note appears only when the cancel count is present and non-zero.
        if (data.getOrderMechandiseCancelNum() == null || (data.getOrderMechandiseCancelNum() != null && data.getOrderMechandiseCancelNum().intValue() == 0)) {

            cancelText = "";

        } else {

            cancelText = "(已取消 " + data.getOrderMechandiseCancelNum() + " 件)";

        }

        countBuilder.append(cancelText);

        String countText = countBuilder.toString();


        // The service-fee mark is added when the trade fee switch is true or the shipping fee is
        // positive.
        String feeMark = ((data.getTradeServiceFeeSwitch() != null && data.getTradeServiceFeeSwitch().booleanValue()) || (data.getShippingServiceFee() != null && data.getShippingServiceFee().longValue() > 0)) ? "含服务费" : "";


        Number amountPrice = data.getAmountPrice();

        String formatFenToYuan = amountPrice != null ? NumberUtils.formatFenToYuan(amountPrice.longValue()) : null;


        String amount = formatFenToYuan != null ? formatFenToYuan : "";


        // For amounts longer than 15 characters, a line break is placed after the fee mark so the
        // payment part wraps. It sits inside feeMark, so every span offset below already counts
        // it.
        if (amount.length() > 15) {


            feeMark = feeMark + "\n";

        }


        // Every span range is the length of a prefix of this same concatenation, so changing any
        // piece of text means changing each offset expression. Example: countText "共 3 件 " (6
        // chars) with no fee mark puts the label at 6..11, the yuan sign at 11..12 and the amount
        // from 12.
        SpannableString spannableString = new SpannableString(countText + feeMark + " 需付款 ¥" + amount);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);

        // The label in the middle is set black and bold. The currency sign and amount are later
        // set orange and bold.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(binding.numTv.getContext(), R.color.black_131415));

        // The label range includes its surrounding spaces.
        spannableString.setSpan(foregroundColorSpan, (countText + feeMark).length(), (countText + feeMark + " 需付款 ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), (countText + feeMark).length(), (countText + feeMark + " 需付款 ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The currency sign is sized 14 and the amount 18, both in density-independent units
        // because the second argument is true.
        spannableString.setSpan(absoluteSizeSpan, (countText + feeMark + " 需付款 ").length(), (countText + feeMark + " 需付款 ¥").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(18, true), (countText + feeMark + " 需付款 ¥").length(), (countText + feeMark + " 需付款 ¥" + amount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.numTv.getContext(), R.color.orange_FF4C00)), (countText + feeMark + " 需付款 ").length(), (countText + feeMark + " 需付款 ¥" + amount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), (countText + feeMark + " 需付款 ").length(), (countText + feeMark + " 需付款 ¥" + amount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.numTv.setText(spannableString);


        List<OrderDetailDTO> orderDetailList = data.getOrderDetailList();

        // getOrNull yields null instead of throwing for short or missing lists. Only the first two
        // details are shown, and any further ones are not displayed.
        OrderDetailDTO b = orderDetailList != null ? CollectionsKt.getOrNull(orderDetailList, 0) : null;

        if (b != null) {

            OrderManageSingleDeviceView orderManageSingleDeviceView = binding.device1;

            bindDevice(orderManageSingleDeviceView, b);

        }

        // The view is hidden explicitly because a recycled view may still be visible from an
        // earlier order. When a detail exists, bindDevice decides visibility.
        if (b == null) {

            binding.device1.setVisibility(View.GONE);

        }


        List<OrderDetailDTO> orderDetailList2 = data.getOrderDetailList();

        OrderDetailDTO b2 = orderDetailList2 != null ? CollectionsKt.getOrNull(orderDetailList2, 1) : null;

        if (b2 != null) {

            OrderManageSingleDeviceView orderManageSingleDeviceView2 = binding.device2;

            bindDevice(orderManageSingleDeviceView2, b2);

        }

        if (b2 == null) {

            binding.device2.setVisibility(View.GONE);

        }


        // Only the last row gets a 10dp bottom margin. Other rows are reset to 0 because views are
        // reused, and the cast assumes RecyclerView's own layout params.
        ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();

        if (layoutParams != null) {

            ((RecyclerView.LayoutParams) layoutParams).bottomMargin = i >= getItemCount() + -1 ? DimensionUtils.dpToPxInt(10) : 0;

        }


        OrderManageAdapter2 adapter = this;

        // The listener captures the position and order from this bind, and toggleChecked uses that
        // position for its row redraw.
        binding.rootLayout.setOnClickListener(view -> onItemClick(adapter, i, data, view));

    }


    /**
     * Toggles the row first, then hands the clicked view to SensorsDataAutoTrackHelper for click
     * tracking.
     */
    @SensorsDataInstrumented
    public static final void onItemClick(OrderManageAdapter2 orderManageAdapter2, int i, OrderManageItemData orderManageItemData, View view) {

        orderManageAdapter2.toggleChecked(i, orderManageItemData);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    /**
     * Does nothing for orders that are not mergeable. A null check flag counts as unchecked, so
     * the first tap sets it to true.
     */
    public final void toggleChecked(int i, OrderManageItemData orderManageItemData) {

        if (Intrinsics.areEqual((Object) orderManageItemData.getCanMergePaySelect(), (Object) true)) {


            orderManageItemData.setCheckedSelect(!Intrinsics.areEqual((Object) orderManageItemData.isCheckedSelect(), (Object) true));

            try {

                // If refreshing the single row throws, the whole list is refreshed instead, so the
                // icon still updates.
                notifyItemChanged(i);

            } catch (Exception e) {

                e.printStackTrace();

                notifyDataSetChanged();

            }


            Function2<? super Integer, ? super OrderManageItemData, Unit> callback = this.onCheckedChange;

            if (callback != null) {

                // Reports 1 when the order is now checked and 0 otherwise. The flag is already
                // updated, so the listener can reread getCheckedCount or getCheckedAmount.
                callback.invoke(Intrinsics.areEqual((Object) orderManageItemData.isCheckedSelect(), (Object) true) ? 1 : 0, orderManageItemData);

            }

        }

    }


    /**
     * Hides the device view only when model, evaluation level and SKU description are all null or
     * empty; otherwise it is made visible and filled.
     */
    public final void bindDevice(OrderManageSingleDeviceView orderManageSingleDeviceView, OrderDetailDTO orderDetailDTO) {

        CharSequence model = orderDetailDTO.getModel();

        if (model == null || model.length() == 0) {

            CharSequence evaluationLevel = orderDetailDTO.getEvaluationLevel();

            if (evaluationLevel == null || evaluationLevel.length() == 0) {

                CharSequence skuDesc = orderDetailDTO.getSkuDesc();

                if (skuDesc == null || skuDesc.length() == 0) {


                    orderManageSingleDeviceView.setVisibility(View.GONE);

                    return;

                }

            }

        }

        orderManageSingleDeviceView.setVisibility(View.VISIBLE);


        // Element 0 is appended to the model to form the name. Element 1 is passed on to build the
        // description line.
        String[] splitStorageAndColor = TextUtil.splitStorageAndColor(orderDetailDTO.getSkuDesc());

        // The quality label shows only when showFineness is exactly true and the fineness text is
        // not blank.
        if (Intrinsics.areEqual((Object) orderDetailDTO.getShowFineness(), (Object) true) && !TextUtil.isBlankOrNullString(orderDetailDTO.getFineness())) {


            View tvQuality = orderManageSingleDeviceView.getTvQuality();

            if (tvQuality != null) {

                tvQuality.setVisibility(View.VISIBLE);

            }

            TextView tvQuality2 = orderManageSingleDeviceView.getTvQuality();

            if (tvQuality2 != null) {

                tvQuality2.setText(orderDetailDTO.getFineness());

            }

        } else {

            View tvQuality3 = orderManageSingleDeviceView.getTvQuality();

            if (tvQuality3 != null) {

                tvQuality3.setVisibility(View.GONE);

            }

        }

        if (Intrinsics.areEqual((Object) orderDetailDTO.getShowEvaluationLevel(), (Object) true)) {


            TextView tvTag = orderManageSingleDeviceView.getTvTag();

            if (tvTag != null) {

                tvTag.setText(orderDetailDTO.getEvaluationLevel());

            }

            // A result of 0 means no icon exists for the level, so the text tag is shown instead.
            // Otherwise the tag is set INVISIBLE, keeping its layout space, and the icon with its
            // background is shown.
            int romanLevelUnitIcon = DeviceDetailQaAdapter.getRomanLevelUnitIcon(orderDetailDTO.getEvaluationLevel(), false);

            if (romanLevelUnitIcon == 0) {

                View tvTag2 = orderManageSingleDeviceView.getTvTag();

                if (tvTag2 != null) {

                    tvTag2.setVisibility(View.VISIBLE);

                }

                View romanBack = orderManageSingleDeviceView.getRomanBack();

                if (romanBack != null) {

                    romanBack.setVisibility(View.GONE);

                }

            } else {

                View tvTag3 = orderManageSingleDeviceView.getTvTag();

                if (tvTag3 != null) {

                    tvTag3.setVisibility(View.INVISIBLE);

                }

                View romanBack2 = orderManageSingleDeviceView.getRomanBack();

                if (romanBack2 != null) {

                    romanBack2.setVisibility(View.VISIBLE);

                }

                ImageView romanImage = orderManageSingleDeviceView.getRomanImage();

                if (romanImage != null) {

                    romanImage.setImageResource(romanLevelUnitIcon);

                }

            }

        } else {

            View tvTag4 = orderManageSingleDeviceView.getTvTag();

            if (tvTag4 != null) {

                tvTag4.setVisibility(View.GONE);

            }

        }


        String name = orderDetailDTO.getModel() + splitStorageAndColor[0];

        TextView tvName = orderManageSingleDeviceView.getTvName();

        if (tvName != null) {

            tvName.setText(name);

        }

        // The description is computed here for logging and the blank check below. The setText call
        // computes it again with the same argument.
        String skuContentStrWithBatteryHeath = orderDetailDTO.getSkuContentStrWithBatteryHeath(splitStorageAndColor[1]);

        LogUtil.debug("OrderManageItemAdapter", "loadDeviceData = " + skuContentStrWithBatteryHeath);

        TextView tvDesc = orderManageSingleDeviceView.getTvDesc();

        if (tvDesc != null) {

            tvDesc.setText(orderDetailDTO.getSkuContentStrWithBatteryHeath(splitStorageAndColor[1]));

        }

        // A blank description hides the line, and a non-blank one shows it again, which matters on
        // recycled views.
        if (TextUtil.isBlankOrNullString(skuContentStrWithBatteryHeath)) {

            View tvDesc2 = orderManageSingleDeviceView.getTvDesc();

            if (tvDesc2 != null) {

                tvDesc2.setVisibility(View.GONE);

            }

        } else {

            View tvDesc3 = orderManageSingleDeviceView.getTvDesc();

            if (tvDesc3 != null) {

                tvDesc3.setVisibility(View.VISIBLE);

            }

        }

        TextView tvQuantity = orderManageSingleDeviceView.getTvQuantity();

        if (tvQuantity != null) {

            // The quantity is shown with an "x" prefix, so 2 becomes "x2".
            tvQuantity.setText("x" + orderDetailDTO.getQuantity());

        }

    }




    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches rows itself.
     * viewType is ignored, so every row uses the same layout.
     */
    @Override
    public Companion.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_merge_pay, viewGroup, false);


        return new Companion.ItemViewHolder(inflate);

    }


    @Override
    public int getItemCount() {

        return this.dataList.size();

    }

    /**
     * Maps codes 1 to 7 to names. Case 5 assigns nothing and so returns the initial value set just
     * below. Any other code, including the 0 used for a null bidType, falls into the default.
     */
    public final String getBidTypeName(int bidType) {

        String name = "物料";
        switch (bidType) {
            case 1:

            {


                name = "暗拍专场";





                break;


            }

            case 2:

            {


                name = "统货专场";





                break;


            }

            case 3:

            {


                name = "一口价";





                break;


            }

            case 4:

            {


                name = "优品";





                break;


            }

            case 5:

            {








                break;


            }

            case 6:

            {


                name = "活动";





                break;


            }

            case 7:

            {


                name = "议价";





                break;


            }

            default:

            {


                name = "其他";


            }
        }
        return name;


    }

    /**
     * Returns 1 after any replaceData until setSelectMode sets another value.
     */
    public final int getSelectMode() {


        return this.selectMode;


    }


}
