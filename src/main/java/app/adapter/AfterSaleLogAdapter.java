/*
 * Shows a list of after-sale shipments, one row per express record, with the courier icon, courier
 * name and tracking number, the item count and a nested list of the devices in that shipment.
 * setData replaces the rows in the adapter-owned dataList, and appendData adds to them. Each bind
 * builds a new AfterSaleDeviceAdapter for the nested list. Taps on the row, on the "more" text or
 * on a nested device all go to the single five-argument actionListener as (action, row position,
 * express record, device index, device). Row taps send actions 1 and 2 with device index -1, and
 * nested device actions 1 and 2 are forwarded as -1 and -2.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceLogBinding;
import app.util2.DrawableUtils;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.AfterSaleExpressData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * 售后订单
 * 物流信息
 * 适配器
 */
public final class AfterSaleLogAdapter extends RecyclerView.Adapter<AfterSaleLogAdapter.Companion.LogViewHolder> {

    /**
     * Has no state of its own and only scopes the LogViewHolder type.
     */
    public static final Companion companion = new Companion();

    /**
     * Rows live in this list, which the adapter owns. setData and appendData copy elements into
     * it, so adding to or removing from the caller's list afterwards does not change the rows.
     */
    public final ArrayList<AfterSaleExpressData.Companion.ExpressData> dataList;
    /**
     * Receives every tap. When it is null, taps are still tracked but not reported. The arguments
     * are, in order: action code, row position, express record, device index in that row's nested
     * list (-1 for row taps), and device.
     */
    public Function5<? super Integer, ? super Integer, ? super AfterSaleExpressData.Companion.ExpressData, ? super Integer, ? super AfterSaleExpressData.Companion.DeviceInExpress, Unit> actionListener;

    public AfterSaleLogAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * 刷新数据
     */
    public void setData(ArrayList<AfterSaleExpressData.Companion.ExpressData> logsBeans) {
        // Clearing first means a null argument empties the list instead of keeping the old rows.
        dataList.clear();
        if (logsBeans != null) {
            dataList.addAll(logsBeans);
        }
        // Refreshes everything, because any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void appendData(ArrayList<AfterSaleExpressData.Companion.ExpressData> logsBeans) {
        // Null or empty input does nothing and triggers no refresh. For example, appending 3
        // records to 5 gives 8 rows and one full refresh.
        if (logsBeans != null && logsBeans.size() > 0) {
            dataList.addAll(logsBeans);
            notifyDataSetChanged();
        }
    }

    @SensorsDataInstrumented
    private void onActionOneClick(int position, AfterSaleExpressData.Companion.ExpressData data, View view) {
        if (actionListener != null) {
            // Action 1 is a tap on the shipment row. Device index -1 and a new DeviceInExpress are
            // passed because no device was tapped.
            actionListener.invoke(1, position, data, -1, new AfterSaleExpressData.Companion.DeviceInExpress());
        }
        // Tracking runs after the listener and also runs when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onActionTwoClick(int position, AfterSaleExpressData.Companion.ExpressData data, View view) {
        if (actionListener != null) {
            // Action 2 is a tap on the "more" text. The device arguments are filled the same way
            // as for action 1.
            actionListener.invoke(2, position, data, -1, new AfterSaleExpressData.Companion.DeviceInExpress());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public Companion.LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_after_sale_log, parent, false);
        return new Companion.LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Companion.LogViewHolder holder, int position) {
        DeviceLogBinding binding = holder.getBinding();
        // A new layout manager and device adapter are made on every bind, so a reused holder never
        // keeps the previous row's device list or listener.
        binding.deviceRecycler.setLayoutManager(new LinearLayoutManager(binding.deviceRecycler.getContext()));
        AfterSaleDeviceAdapter deviceAdapter = new AfterSaleDeviceAdapter();
        binding.deviceRecycler.setAdapter(deviceAdapter);
        AfterSaleExpressData.Companion.ExpressData data = dataList.get(position);
        // Glide ties the image load to the image view's context.
        Glide.with(binding.logImage.getContext()).load(data.getExpressCompanyIcon()).into(binding.logImage);
        // A null name or number becomes empty. For example, name "ABC" with a null number shows
        // "ABC " with a trailing space.
        binding.logNameText.setText(new StringBuilder()
                .append(data.getExpressCompanyName() == null ? "" : data.getExpressCompanyName()).append(" ")
                .append(data.getExpressNo() == null ? "" : data.getExpressNo()).toString());
        // A null count shows as 0. For example, a count of 3 shows "(3件)".
        binding.numText.setText("(" + (data.getNum() == null ? 0 : data.getNum()) + "件)");
        deviceAdapter.replaceData(data.getOrderInfoList());
        // Nested device taps are mapped to negative codes so the outer listener can tell them
        // apart from the row codes 1 and 2. Here i is the device's index in the nested list.
        deviceAdapter.setListener((Function3<Integer, Integer, AfterSaleExpressData.Companion.DeviceInExpress, Unit>) (action, i, deviceInExpress) -> {
            switch (action) {
                case 1:
                    if (actionListener != null) {
                        actionListener.invoke(-1, position, data, i, deviceInExpress);
                    }
                    break;
                case 2:
                    if (actionListener != null) {
                        actionListener.invoke(-2, position, data, i, deviceInExpress);
                    }
                    break;
                // Any other nested action code is dropped.
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
        // The "more" text is visible only when hasMoreDevice() is true, so action 2 can only come
        // from such rows.
        binding.moreText.setVisibility(data.hasMoreDevice() ? View.VISIBLE : View.GONE);
        // These click lambdas capture the position and record bound here, so they are replaced on
        // every bind.
        binding.logLayout.setOnClickListener(v -> onActionOneClick(position, data, v));
        binding.moreText.setOnClickListener(v -> onActionTwoClick(position, data, v));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Function5<Integer, Integer, AfterSaleExpressData.Companion.ExpressData, Integer, AfterSaleExpressData.Companion.DeviceInExpress, Unit> getActionListener() {
        // The unchecked cast changes only the static type; the same listener object is returned.
        return (Function5<Integer, Integer, AfterSaleExpressData.Companion.ExpressData, Integer, AfterSaleExpressData.Companion.DeviceInExpress, Unit>) actionListener;
    }

    public void setActionListener(Function5<? super Integer, ? super Integer, ? super AfterSaleExpressData.Companion.ExpressData, ? super Integer, ? super AfterSaleExpressData.Companion.DeviceInExpress, Unit> actionListener) {
        this.actionListener = actionListener;
    }

    public static final class Companion {
        public Companion() {
        }

        public static final class LogViewHolder extends RecyclerView.ViewHolder {
            public final DeviceLogBinding binding;

            public LogViewHolder(@NonNull View itemView) {
                super(itemView);
                DeviceLogBinding binding = DeviceLogBinding.bind(itemView);
                View logLayout = binding.logLayout;
                // Backgrounds and the fixed label are set once per holder, not on every bind,
                // because they are the same for every row. The row uses corner radius 4 and the
                // "more" text uses 50.
                logLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(logLayout.getContext(), R.color.gray_F5F6F8), 4));
                TextView moreText = binding.moreText;
                moreText.setText("查看全部物品");
                moreText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(moreText.getContext(), R.color.gray_F5F6F8), 50));
                this.binding = binding;
            }

            public final DeviceLogBinding getBinding() {
                return binding;
            }
        }
    }

}
