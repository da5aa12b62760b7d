/*
 * Lists the devices of a sale order and derives totals and a JSON summary from them. While
 * orderStatus is 1 or 8, each row shows a delete action that reports code 1 and a 1–20 stepper
 * that edits the device's estimated count and reports code 2. Any other status shows "x<count>"
 * and hides the stepper. getTotalGoodsNum, getTotalEstimatedPrice and getEnterItemInfoJson read
 * the same device objects the stepper changes. setDeviceList and setOrderStatus each rebind the
 * whole list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BidProductBinding;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.ActivityRemind;
import com.dh.auction.bean.SaleOrderDetail;
import com.dh.auction.view.BidPriceNumView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function3;

import kotlin.text.StringsKt;

public final class SellerOrderDeviceAdapter extends RecyclerView.Adapter<SellerOrderDeviceAdapter.Companion.SellerOrderDeviceViewHolder>  {
    public static final Companion Companion = new Companion();
    public final ArrayList<SaleOrderDetail.Companion.Device> dataList = new ArrayList<>();
    /**
     * -1 matches neither 1 nor 8, so rows bind read-only until setOrderStatus is called.
     */
    public int orderStatus = -1;
    /**
     * Called with an action code (1 for delete, 2 for a count change), the row position and the
     * device.
     */
    public Function3<? super Integer, ? super Integer, ? super SaleOrderDetail.Companion.Device, Unit> onActionListener;

    public SellerOrderDeviceAdapter() {
    }

    public final int getTotalGoodsNum() {
        int total = 0;
        for (SaleOrderDetail.Companion.Device device : dataList) {
            // A null count adds 0.
            int goodsNum = device.getEstimatedGoodsNum() != null ? device.getEstimatedGoodsNum() : 0;
            total += goodsNum;
        }
        return total;
    }

    public final long getTotalEstimatedPrice() {
        long total = 0L;
        for (SaleOrderDetail.Companion.Device device : dataList) {
            long estimatedPrice = device.getEstimatedPrice() != null ? device.getEstimatedPrice() : 0;
            int estimatedGoodsNum = device.getEstimatedGoodsNum() != null ? device.getEstimatedGoodsNum() : 0;
            // Divides by 100 per device with integer truncation, so the sum can be less than
            // dividing the grand total once. For price 12345 and count 3, 37035 / 100 gives 370.
            total += (estimatedPrice * estimatedGoodsNum) / 100;
        }
        return total;
    }

    public final String getEnterItemInfoJson() {
        try {
            // An empty list yields "", not "[]".
            if (this.dataList.size() == 0) {
                return "";
            }
            JSONArray ja = new JSONArray();
            for (SaleOrderDetail.Companion.Device device : this.dataList) {
                JSONObject jo = new JSONObject();
                jo.put("id", device.getId());
                // Android's JSONObject.put with a null value removes the key, so a device with a
                // null count has no estimatedGoodsNum field.
                jo.put("estimatedGoodsNum", device.getEstimatedGoodsNum());
                ja.put(jo);
            }
            String json = ja.toString();
            LogUtil.debug("SellerOrderDeviceAdapter", "getEnterItemInfoDTOS = " + json);
            return json;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Throws the checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original JSONException propagates
        // unwrapped. The RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
        public static final class SellerOrderDeviceViewHolder extends RecyclerView.ViewHolder {
            public final BidProductBinding binding;

            public SellerOrderDeviceViewHolder(View itemView) {
                super(itemView);
                // Styling that never changes per row is applied once here: a rounded orange badge
                // background, a non-editable stepper text field with a gray fill, and a thin
                // rounded border around the stepper.
                BidProductBinding bidProductBinding = BidProductBinding.bind(itemView);
                this.binding = bidProductBinding;

                TextView level = bidProductBinding.level;
                int levelColor = ContextCompat.getColor(level.getContext(), R.color.orange_FF8B37);
                level.setBackground(DrawableUtils.roundedSolid(levelColor, 2));

                TextView delete = bidProductBinding.delete;
                // Placeholder text only. onBindViewHolder always overwrites it based on
                // orderStatus.
                delete.setText("删除");
                BidPriceNumView numInput = bidProductBinding.numInput;


                numInput.setEditable(false);
                BidPriceNumView bidPriceNumView = bidProductBinding.numInput;
                Context context = bidProductBinding.numInput.getContext();

                GradientDrawable drawableForConorAround = DrawableUtils.roundedStroke(
                        ContextCompat.getColor(context, R.color.white_cccccc),
                        ContextCompat.getColor(bidProductBinding.numInput.getContext(), R.color.gray_F5F6F8),
                        1,
                        0
                );
                bidPriceNumView.setEditBack(drawableForConorAround);
                bidProductBinding.numInput.setEditPadding(0.0f);

                BidPriceNumView numInput2 = bidProductBinding.numInput;

                numInput2.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(numInput2.getContext(), R.color.white_cccccc), 4, (float) 0.5));
            }

            public final BidProductBinding getBinding() {
                return this.binding;
            }
        }
    }

    @Override
    public SellerOrderDeviceAdapter.Companion.SellerOrderDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_device, parent, false);
        return new SellerOrderDeviceAdapter.Companion.SellerOrderDeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(SellerOrderDeviceAdapter.Companion.SellerOrderDeviceViewHolder holder, final int position) {
        BidProductBinding bidProductBinding = holder.getBinding();
        final SaleOrderDetail.Companion.Device dataBean = this.dataList.get(position);
        // Invisible prefix that reserves space in front of the model name
        String levelPrefix = "";


        TextView textView = bidProductBinding.level;
        // The prefix is added only while the level badge is
        // shown, so a hidden badge reserves no space.
        textView.setVisibility(TextUtil.isBlankOrNullString(dataBean.getEvaluationLevel()) ? View.GONE : View.VISIBLE);
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setText(dataBean.getEvaluationLevel());
            // This four-character prefix is the span range colored transparent below, so the model
            // name starts after invisible text of the same width.
            levelPrefix = "AA++";
        }


        String modelText = levelPrefix + dataBean.getModel();
        SpannableString spannableString = new SpannableString(modelText);
        // Colors exactly the prefix characters transparent; an empty prefix gives a zero-length
        // span.
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(bidProductBinding.product.getContext(), R.color.transparent)),
                0,
                levelPrefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        bidProductBinding.product.setText(spannableString);
        boolean hasSku = !TextUtil.isBlankOrNullString(dataBean.getSkuDesc());
        View skuView = bidProductBinding.sku;
        skuView.setVisibility(hasSku ? View.VISIBLE : View.GONE);
        if (hasSku) {
            // A description containing ':' goes through formatSpecsSeparated, and any other
            // description through formatPipeSpecs.
            bidProductBinding.sku.setText(
                    dataBean.getSkuDesc() != null && StringsKt.contains(dataBean.getSkuDesc(), ":", false) ?
                            TextUtil.formatSpecsSeparated(dataBean.getSkuDesc()) :
                            TextUtil.formatPipeSpecs(dataBean.getSkuDesc())
            );
        }
        boolean hasImei = !TextUtil.isBlankOrNullString(dataBean.getImei());
        View imeiView = bidProductBinding.imei;
        imeiView.setVisibility(hasImei ? View.VISIBLE : View.GONE);
        if (hasImei) {
            String imeiText = "IMEI: " + dataBean.getImei();
            bidProductBinding.imei.setText(imeiText);
        }

        String showEstimatedPrice = dataBean.getShowEstimatedPrice();

        SpannableString priceSpanStr = new SpannableString("期望单台卖出价格: " + showEstimatedPrice);
        // The label "期望单台卖出价格: " is exactly 10 characters (eight Han characters, a colon and a
        // space), so index 10 splits a gray, normal label from a black, bold value.
        priceSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(bidProductBinding.price.getContext(), R.color.text_color_gray_999999)), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(bidProductBinding.price.getContext(), R.color.black_131415)), 10, ("期望单台卖出价格: " + showEstimatedPrice).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpanStr.setSpan(new StyleSpan(Typeface.BOLD), 10, ("期望单台卖出价格: " + showEstimatedPrice).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bidProductBinding.price.setText(priceSpanStr);

        TextView delete = bidProductBinding.delete;


        String deleteText;
        int col = this.orderStatus;
        // Only statuses 1 and 8 allow deleting and editing the count. The same test decides
        // readOnly below.
        if (col == 1 || col == 8) {
            delete.setTextColor(ContextCompat.getColor(delete.getContext(), R.color.text_color_gray_999999));
            delete.setOnClickListener(view -> onDeleteClick(this, position, dataBean, view));
            deleteText = "删除";
        } else {
            delete.setTextColor(ContextCompat.getColor(delete.getContext(), R.color.black_131415));
            // In read-only states a tap is only tracked for analytics and triggers no action.
            delete.setOnClickListener(view -> onViewClick(view));
            // Shows the count as, for example, "x3". A null count shows "x0".
            deleteText = "x" + (dataBean.getEstimatedGoodsNum() != null ? dataBean.getEstimatedGoodsNum() : 0);
        }
        delete.setText(deleteText);

        BidPriceNumView numInput = bidProductBinding.numInput;


        int col1 = this.orderStatus;
        boolean readOnly = col1 != 1 && col1 != 8;

        // INVISIBLE, so in read-only states the stepper still keeps its space in the
        // layout.
        numInput.setVisibility(readOnly ? View.INVISIBLE : View.VISIBLE);
        if (!readOnly) {
            // The no-op callback is installed before setValue, setMinValue and setMaxValue, and
            // the real callback only after them, so these setup calls cannot write to the device
            // or fire action 2.
            numInput.setValueChangeCallBack(NoOpValueChangeCallback.INSTANCE);
            numInput.setValue(dataBean.getEstimatedGoodsNum() != null ? dataBean.getEstimatedGoodsNum() : 0);
            numInput.setMinValue(1);
            numInput.setMaxValue(20);
            // A new callback is created on each bind, tying the stepper to this row's device and
            // position.
            numInput.setValueChangeCallBack(new EstimatedGoodsNumCallback(dataBean, this, position));
            LogUtil.debug("SellerOrderDeviceAdapter", "dataBean.estimatedGoodsNum = " + dataBean.getEstimatedGoodsNum());
        }

        TextView acTv = bidProductBinding.acTv;
        ActivityRemind activityRemind = dataBean.getOperationConfig();
        // Hides the activity line when the operation config or its name is missing or blank.
        // Returning here is safe because this is the last step of binding.
        if (TextUtil.isBlankOrNullString(activityRemind != null ? activityRemind.getOperationName() : null)) {
            acTv.setVisibility(View.GONE);
            return;
        }
        String string = "该物品是平台" + ((dataBean.getOperationConfig() != null ? dataBean.getOperationConfig().getOperationName() : null)) + "物品，还请尽快发货售卖哦～";

        acTv.setText(string);
        acTv.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the adapter so calls can be chained. A null list empties the adapter.
     */
    public final SellerOrderDeviceAdapter setDeviceList(ArrayList<SaleOrderDetail.Companion.Device> deviceList) {
        this.dataList.clear();
        if (deviceList != null) {
            this.dataList.addAll(deviceList);
        }
        notifyDataSetChanged();
        return this;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        // Every row must be rebound because delete, count text and stepper visibility all depend
        // on orderStatus.
        notifyDataSetChanged();
    }


    @SensorsDataInstrumented
    public static final void onDeleteClick(SellerOrderDeviceAdapter sellerOrderDeviceAdapter, int position, SaleOrderDetail.Companion.Device dataBean, View it) {
        Function3<? super Integer, ? super Integer, ? super SaleOrderDetail.Companion.Device, Unit> listener = sellerOrderDeviceAdapter.onActionListener;
        if (listener != null) {
            // Action code 1 means delete. The adapter does not remove the device itself, so the
            // listener must update the list.
            listener.invoke(1, position, dataBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onViewClick(View it) {
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SuppressWarnings("unchecked")
    public final Function3<Integer, Integer, SaleOrderDetail.Companion.Device, Unit> getOnActionListener() {
        // The unchecked cast narrows the stored wildcard type so EstimatedGoodsNumCallback can
        // call invoke with concrete arguments.
        return (Function3<Integer, Integer, SaleOrderDetail.Companion.Device, Unit>) this.onActionListener;
    }

    public final void setOnActionListener(Function3<? super Integer, ? super Integer, ? super SaleOrderDetail.Companion.Device, Unit> actionListener) {
        this.onActionListener = actionListener;
    }
}
