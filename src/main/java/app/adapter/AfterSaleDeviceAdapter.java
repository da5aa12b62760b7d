/*
 * Shows the devices from an after-sale shipment in a RecyclerView, one row per DeviceInExpress
 * held in dataList. Callers fill the list through replaceData or appendData, and both trigger a
 * full redraw. They register a single Function3 callback through setListener. Each
 * DeviceViewHolder binds its row view once and sets the parts that are the same for every row,
 * while onBindViewHolder fills in each device's texts and click handlers. Row clicks report back
 * through the listener as an action code, the bound position and the device.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AfterSaleExpressData.Companion.DeviceInExpress;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.GoodsInfoBinding;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AfterSaleDeviceAdapter extends RecyclerView.Adapter<AfterSaleDeviceAdapter.Companion.DeviceViewHolder> {
    /**
     * Empty holder that only nests the view holder type; the instance carries no state.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Backing list for getItemCount and onBindViewHolder; appendData and replaceData change it and
     * notify the adapter.
     */
    public final ArrayList<DeviceInExpress> dataList = new ArrayList<>();

    /**
     * Receives an action code, the row position and the device: 1 means the whole row was clicked
     * and 2 the check button. While it is null, clicks are only tracked.
     */
    public Function3<? super Integer, ? super Integer, ? super DeviceInExpress, Unit> listener;

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public Companion.DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_after_sale_device, viewGroup, false);
        return new Companion.DeviceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(Companion.DeviceViewHolder deviceViewHolder, final int i) {
        GoodsInfoBinding binding = deviceViewHolder.getBinding();
        final DeviceInExpress deviceInExpress = dataList.get(i);
        // A null evaluation level sets empty text, so a recycled row does not keep the previous
        // device's badge.
        binding.levelText.setText(deviceInExpress.getEvaluationLevel() == null ? "" : deviceInExpress.getEvaluationLevel());
        String formatSpecsSeparated = TextUtil.formatSpecsSeparated(deviceInExpress.getSkuDesc());
        String product;
        // The model is preferred as the display name, and only a blank or null model falls back to
        // the product name. Either way the formatted specs are appended with no separator added
        // here, so model "X" with specs "S" gives "XS" before the prefix is added.
        if (TextUtil.isBlankOrNullString(deviceInExpress.getModel())) {
            StringBuilder stringBuilder = new StringBuilder();
            product = deviceInExpress.getProduct();
            stringBuilder.append(product == null ? "" : product);
            stringBuilder.append(formatSpecsSeparated);
            product = stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            product = deviceInExpress.getModel();
            stringBuilder.append(product == null ? "" : product);
            stringBuilder.append(formatSpecsSeparated);
            product = stringBuilder.toString();
        }
        // the first four characters are drawn transparent
        SpannableString spannableString = new SpannableString("AAA." + product);
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the span edges does not inherit the
        // transparent colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.skuText.getContext(), R.color.transparent)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.nameText.setText(spannableString);
        binding.goodsNoText.setText("物品编码: " + deviceInExpress.getMerchandiseId());
        binding.priceText.setText("成交价: ￥" + deviceInExpress.getDealPrice());
        // The lambdas capture i and the device at bind time, so the position reported is the one
        // this row had when it was last bound.
        binding.container.setOnClickListener(view -> {
            // Read into a local so the null check and the call use the same listener even if
            // setListener runs in between.
            Function3<? super Integer, ? super Integer, ? super DeviceInExpress, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(1, i, deviceInExpress);
            }
            // Analytics click tracking runs whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.checkButton.setOnClickListener(view -> {
            Function3<? super Integer, ? super Integer, ? super DeviceInExpress, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(2, i, deviceInExpress);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public final void setListener(Function3<? super Integer, ? super Integer, ? super DeviceInExpress, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored and causes no redraw; otherwise the new items go after the
     * existing ones.
     */
    public final void appendData(ArrayList<DeviceInExpress> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            this.dataList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Always clears and redraws, so passing null empties the list.
     */
    public final void replaceData(ArrayList<DeviceInExpress> arrayList) {
        this.dataList.clear();
        if (arrayList != null) {
            this.dataList.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final static class DeviceViewHolder extends RecyclerView.ViewHolder {
            public GoodsInfoBinding binding;

            public DeviceViewHolder(View view) {
                super(view);
                GoodsInfoBinding bind = GoodsInfoBinding.bind(view);
                // Set once per holder because the badge background is the same for every row; the
                // 2 is passed through to roundedSolid as given.
                bind.levelText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(bind.levelText.getContext(), R.color.orange_FF6818), 2));
                // The specs are already appended to the name text.
                bind.skuText.setVisibility(View.GONE);
                bind.checkButton.setText("查看售后");
                this.binding = bind;
            }

            public final GoodsInfoBinding getBinding() {
                return this.binding;
            }
        }
    }

}
