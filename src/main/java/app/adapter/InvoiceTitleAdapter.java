/*
 * Shows invoice titles in a RecyclerView, one card per title with status, name, tax number and
 * creation time, plus an optional selection mode. Rows are read from dataList. setData replaces it
 * and resets page to 1, addData appends to it, and both redraw every row. onBindViewHolder fills
 * the common card; when selectable is set, bindExtraInfo then overwrites some rows, highlights the
 * card whose id matches selectedId and swaps in a different click handler. Clicks reach
 * onItemClickListener as an int code plus the bean. findOrDefault picks a title by id, falling
 * back to the default-flagged title and then the first one.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContentBarrierBinding;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;

import com.dh.auction.R;
import com.dh.auction.bean.InvoiceTitleBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvoiceTitleAdapter
        extends RecyclerView.Adapter<InvoiceTitleAdapter.InvoiceHolders.InvoiceViewHolder> {

    /**
     * Holder
     */
    public static final class InvoiceHolders {

        public InvoiceHolders() {
        }

        public InvoiceHolders(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Binds the card layout once per holder. Only the check icon's visibility changes per
         * bind, so its image is set here a single time.
         */
        public static final class InvoiceViewHolder extends RecyclerView.ViewHolder {

            @NotNull
            public final ContentBarrierBinding binding;

            public InvoiceViewHolder(@NotNull View itemView) {
                super(itemView);
                binding = ContentBarrierBinding.bind(itemView);
                binding.checkIm.setImageResource(R.mipmap.icon_delivery_time_check);
            }

            @NotNull
            public final ContentBarrierBinding getBinding() {
                return binding;
            }
        }
    }

    public static final InvoiceHolders Companion = new InvoiceHolders(null);

    /**
     * Backing list for the rows; an adapter position is an index into it.
     */
    public final ArrayList<InvoiceTitleBean> dataList = new ArrayList<>();  // 数据集合

    /**
     * Turns on the extra binding done by bindExtraInfo. setSelectable does not redraw, so set it
     * before data arrives or refresh afterwards.
     */
    public boolean selectable = false;
    /**
     * Compared with Intrinsics.areEqual, so a null selectedId matches a bean whose id is also
     * null.
     */
    public Integer selectedId = null;

    public Function2<? super Integer, ? super InvoiceTitleBean, Unit> onItemClickListener;

    /**
     * Only setData and setPage write this; the adapter keeps it for the caller and does not
     * advance it on addData.
     */
    public int page = 1;

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Redraws only in selection mode, because only bindExtraInfo reads selectedId to draw the
     * highlight and check icon.
     */
    public final void setSelectedId(@Nullable Integer selectedId) {
        this.selectedId = selectedId;
        if (selectable) {
            notifyDataSetChanged();
        }
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    @Nullable
    public final InvoiceTitleBean findById(@Nullable Integer id) {
        // A null id never matches, so the search is skipped.
        if (id == null) {
            return null;
        }
        for (InvoiceTitleBean item : dataList) {
            if (Intrinsics.areEqual(id, item.getId())) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public final InvoiceTitleBean findDefault() {
        for (InvoiceTitleBean item : dataList) {
            // isDefault can be null; comparing with true treats null as not default.
            if (Intrinsics.areEqual(item.isDefault(), true)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public final InvoiceTitleBean findFirst() {
        return getItemCount() > 0 ? dataList.get(0) : null;
    }

    /**
     * Tries the id, then the default flag, then the first row. Example: id 7 is absent and the
     * second bean is default, so the second bean is returned; an empty list gives null.
     */
    @Nullable
    public final InvoiceTitleBean findOrDefault(@Nullable Integer id) {
        InvoiceTitleBean target = findById(id);
        if (target == null) {
            target = findDefault();
            if (target == null) {
                target = findFirst();
            }
        }
        return target;
    }

    @NonNull
    @Override
    public InvoiceHolders.InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_title, parent, false);
        return new InvoiceHolders.InvoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceHolders.InvoiceViewHolder holder, int position) {
        ContentBarrierBinding binding = holder.getBinding();
        InvoiceTitleBean data = dataList.get(position);
        // Labels are set on every bind, and bindExtraInfo may then replace the first and fourth
        // labels.
        binding.tvOne.setText("抬头状态");
        binding.contentOne.setText(data.getStatusStr());

        binding.contentOneOther.setText("默认");
        // The "默认" badge gets a 0.5dp orange stroke and is shown only when isDefault is exactly
        // true.
        binding.contentOneOther.setBackground(DrawableUtils.roundedStrokeAll(
                ContextCompat.getColor(binding.contentOneOther.getContext(), R.color.orange_FF4C00), 0,
                (int) DimenUtils.dpToPx(0.5F), 2));
        binding.contentOneOther.setVisibility(
                Intrinsics.areEqual(data.isDefault(), true) ? View.VISIBLE : View.GONE
        );

        binding.tvTwo.setText("抬头名称");
        binding.contentTwo.setText(data.getTitleName());

        binding.tvThree.setText("税号");
        binding.contentThree.setText(data.getTaxNo());

        binding.tvFour.setText("创建时间");
        binding.contentFour.setText(data.getGmtCreatedStr());

        // The tax-number label and value appear only for titleType 2. A null or any other value
        // hides both, e.g. titleType 1 hides them.
        Integer titleType = data.getTitleType();
        if (titleType == null || titleType != 2) {
            binding.tvThree.setVisibility(View.GONE);
            binding.contentThree.setVisibility(View.GONE);
        } else {
            binding.tvThree.setVisibility(View.VISIBLE);
            binding.contentThree.setVisibility(View.VISIBLE);
        }

        // Status 5 greys every label and value. Any other status, null included, gives dark labels
        // and grey values. The status badge itself is coloured by the switch below.
        Integer status = data.getStatus();
        if (status == null || status != 5) {
            int color1 = ContextCompat.getColor(binding.containerLayout.getContext(), R.color.black_131415);
            int color3 = ContextCompat.getColor(binding.containerLayout.getContext(), R.color.text_color_gray_666666);
            binding.tvOne.setTextColor(color1);
            binding.tvTwo.setTextColor(color1);
            binding.tvThree.setTextColor(color1);
            binding.tvFour.setTextColor(color1);
            binding.contentTwo.setTextColor(color3);
            binding.contentThree.setTextColor(color3);
            binding.contentFour.setTextColor(color3);
        } else {
            int color2 = ContextCompat.getColor(binding.containerLayout.getContext(), R.color.gray_BBBBBB);
            binding.tvOne.setTextColor(color2);
            binding.tvTwo.setTextColor(color2);
            binding.tvThree.setTextColor(color2);
            binding.tvFour.setTextColor(color2);
            binding.contentTwo.setTextColor(color2);
            binding.contentThree.setTextColor(color2);
            binding.contentFour.setTextColor(color2);
        }

        // 状态标签的文字色与背景色；状态为空时走默认分支
        switch (status == null ? 0 : status) {
            case 1: {
                binding.contentOne.setTextColor(ContextCompat.getColor(binding.contentOne.getContext(), R.color.orange_FE7400));
                binding.contentOne.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.contentOne.getContext(), R.color.orange_FFF3EA), 2));
                break;
            }
            case 2: {
                binding.contentOne.setTextColor(ContextCompat.getColor(binding.contentOne.getContext(), R.color.red_FF3232));
                binding.contentOne.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.contentOne.getContext(), R.color.orange_FFEAE2), 2));
                break;
            }
            case 3: {
                binding.contentOne.setTextColor(ContextCompat.getColor(binding.contentOne.getContext(), R.color.blue_1979FF));
                binding.contentOne.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.contentOne.getContext(), R.color.blue_eaf3ff), 2));
                break;
            }
            case 4: {
                binding.contentOne.setTextColor(ContextCompat.getColor(binding.contentOne.getContext(), R.color.green_43AC55));
                binding.contentOne.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.contentOne.getContext(), R.color.green_E09E4), 2));
                break;
            }
            case 5: { // 同默认
            }
            default: { // 默认，灰色
                binding.contentOne.setTextColor(ContextCompat.getColor(binding.contentOne.getContext(), R.color.text_color_gray_666666));
                binding.contentOne.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.contentOne.getContext(), R.color.gray_EBEBEB), 2));
                break;
            }
        }

        // Set on each bind so the lambda holds this row's bean. In selection mode bindExtraInfo
        // replaces it.
        binding.containerLayout.setOnClickListener(v -> onSelectClick(this, data, v));

        // Runs after the common binding so its texts overwrite the first and fourth labels and the
        // fourth value.
        if (selectable) {
            bindExtraInfo(holder, data);
        }
    }

    @SensorsDataInstrumented
    public static final void onSelectClick(InvoiceTitleAdapter adapter, InvoiceTitleBean data, View v) {
        Function2<? super Integer, ? super InvoiceTitleBean, Unit> onClickListener = adapter.onItemClickListener;
        if (onClickListener != null) {
            onClickListener.invoke(0, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Selection-mode binding. The type label reads "企业" for titleType 2, "个人" for 1, and is empty
     * otherwise. The fourth row becomes the invoice type: "增值税普通发票" for 1, "增值税专用发票" for 2, empty
     * otherwise, replacing the creation time.
     */
    public final void bindExtraInfo(@NonNull InvoiceHolders.InvoiceViewHolder holder, InvoiceTitleBean data) {
        ContentBarrierBinding binding = holder.getBinding();
        binding.tvOne.setText("抬头类型");
        binding.titleTypeTv.setVisibility(View.VISIBLE);
        binding.titleTypeTv.setText(
                data.getTitleType() == null || data.getTitleType() != 2 ? data.getTitleType() == null || data.getTitleType() != 1 ? "" : "个人" : "企业"
        );

        binding.tvFour.setText("发票类型");
        binding.contentFour.setText(
                data.getInvoiceType() == null || data.getInvoiceType() != 1 ? data.getInvoiceType() == null || data.getInvoiceType() != 2 ? "" : "增值税专用发票" : "增值税普通发票"
        );

        // The matching card gets a 1dp orange stroke with corner value 8 and shows the check icon;
        // other cards get the plain white shape and hide it.
        if (Intrinsics.areEqual(data.getId(), selectedId)) {
            binding.containerLayout.setBackground(DrawableUtils.roundedStrokeAll(
                    ContextCompat.getColor(binding.containerLayout.getContext(), R.color.orange_FF4C00), -1,
                    (int) DimenUtils.dpToPx(1.0F), 8));
            binding.checkIm.setVisibility(View.VISIBLE);
        } else {
            binding.containerLayout.setBackground(ContextCompat.getDrawable(binding.containerLayout.getContext(), R.drawable.shape_8_white_solid));
            binding.checkIm.setVisibility(View.GONE);
        }

        // Replaces the listener from onBindViewHolder, so in this mode clicks go through
        // onTitleClick.
        binding.containerLayout.setOnClickListener(v -> onTitleClick(this, data, v));
    }

    @SensorsDataInstrumented
    public static final void onTitleClick(InvoiceTitleAdapter adapter, InvoiceTitleBean data, View v) {
        Function2<? super Integer, ? super InvoiceTitleBean, Unit> onClickListener = adapter.onItemClickListener;
        if (onClickListener != null) {
            onClickListener.invoke(
                    Intrinsics.areEqual(adapter.selectedId, data.getId()) ? 0 : 1,
                    data
            );
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list leaves the adapter empty. page returns to 1 whatever the input.
     */
    public final void setData(@Nullable List<InvoiceTitleBean> list) {
        dataList.clear();
        page = 1;
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without touching page and returns this, so calls can be chained.
     */
    public final InvoiceTitleAdapter addData(@Nullable List<InvoiceTitleBean> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param listener 点击事件
     */
    public final void setOnItemClickListener(
            @Nullable Function2<? super Integer, ? super InvoiceTitleBean, Unit> listener) {
        onItemClickListener = listener;
    }
}
