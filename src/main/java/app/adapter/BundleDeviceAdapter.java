/*
 * Shows bundled device entries, one row each, with one row highlighted as selected. Binding gives
 * the selected row a gradient background and the others white. It shows the fineness label and
 * either the evaluation-level text or its Roman-numeral icon, depending on the item's flags, and
 * builds the SKU text from the model plus the first part split out of skuDesc. Tapping a row goes
 * through onItemSelected, which stores the new index, redraws every row and reports the change to
 * onSelectionChanged. setData replaces the rows but leaves selectedPosition alone, and
 * selectedPosition starts at 0, so the first row is highlighted by default.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.PriceDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

import app.binding.LevelItemBinding;

import java.util.ArrayList;

public final class BundleDeviceAdapter extends RecyclerView.Adapter<BundleDeviceAdapter.BundleDeviceHolders.BundleDeviceViewHolder> {

    /**
     * Holder instance with no state; its constructor only delegates to the no-argument
     * constructor.
     */
    public static final BundleDeviceHolders Companion = new BundleDeviceHolders(null);

    /**
     * The adapter owns this list and setData copies entries into it. getDataList hands out this
     * same instance, so outside edits show only after a notify call.
     */
    public final ArrayList<PriceDetail.DataBean.ConvenientData> dataList = new ArrayList<>();
    /**
     * Called with (1, new index) after a tap changes the selection; when null, nobody is notified.
     */
    public Function2<? super Integer, ? super Integer, Unit> onSelectionChanged;
    /**
     * Highlighted row index, 0 by default. It is not checked against the list size, so an index
     * past the end highlights nothing.
     */
    public int selectedPosition;

    @Override
    public BundleDeviceHolders.BundleDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bundle_device, parent, false);
        return new BundleDeviceHolders.BundleDeviceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BundleDeviceHolders.BundleDeviceViewHolder holder, int position) {
        LevelItemBinding binding = holder.getBinding();
        // Both branches set a background because a recycled holder keeps whatever background it
        // had from its previous row.
        if (position == selectedPosition) {
            binding.contentLayout.setBackground(DrawableUtils.gradientCorners(new int[]{Color.parseColor("#26FF4C00"), Color.parseColor("#00FF4C00")}
                    , 3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
        } else {
            binding.contentLayout.setBackgroundResource(R.color.white);
        }
        // The lambda captures the position from bind time; each selection change calls
        // notifyDataSetChanged, which rebinds the rows with fresh positions.
        binding.contentLayout.setOnClickListener(view -> {
            onItemSelected(holder, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        PriceDetail.DataBean.ConvenientData item = dataList.get(position);

        TextView levelNewText = binding.levelNewText;
        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // state.
        if (item.showFineness) {
            levelNewText.setText(item.fineness);
            levelNewText.setVisibility(View.VISIBLE);
        } else {
            levelNewText.setVisibility(View.GONE);
        }

        // A value above 0 is a drawable resource for this level; otherwise the level is shown as
        // plain text.
        int evaluationLevelIcon = DeviceDetailQaAdapter.getRomanLevelIcon(item.evaluationLevel, false);

        TextView levelText = binding.levelText;
        levelText.setText(item.evaluationLevel);

        if (evaluationLevelIcon > 0) {
            if (item.showEvaluationLevel) {
                // The label keeps its gradient background and its space, but its text is
                // transparent, so the icon is what shows the level.
                levelText.setTextColor(ContextCompat.getColor(levelText.getContext(), R.color.transparent));
                levelText.setVisibility(View.VISIBLE);
                binding.levelRomanImage.setVisibility(View.VISIBLE);
                binding.levelRomanImage.setImageResource(evaluationLevelIcon);
            } else {
                levelText.setVisibility(View.GONE);
                binding.levelRomanImage.setVisibility(View.GONE);
            }
        } else {
            if (item.showEvaluationLevel) {
                // Sets white text again because a recycled label may still carry the transparent
                // color from an icon row.
                levelText.setTextColor(ContextCompat.getColor(levelText.getContext(), R.color.white));
                levelText.setVisibility(View.VISIBLE);
            } else {
                levelText.setVisibility(View.GONE);
            }
            // Without an icon resource, the image stays hidden whether or not the level is shown.
            binding.levelRomanImage.setVisibility(View.GONE);
        }

        String[] skuArray = TextUtil.splitStorageAndColor(item.skuDesc);

        // Only the first split part is used and it is joined with no separator; with an empty
        // split result the text is the model alone.
        String name = item.model + (skuArray.length != 0 ? skuArray[0] : "");
        binding.skuText.setText(name);

        // For example, a proportion of 2 shows as "x2".
        binding.numText.setText("x" + item.proportion);

    }

    /**
     * Taps on the row that is already selected are ignored, so the callback fires only on a real
     * change; the holder argument is not read.
     */
    public final void onItemSelected(BundleDeviceHolders.BundleDeviceViewHolder holder, int position) {
        if (selectedPosition == position) {
            return;
        }

        // Goes through the public setter, which redraws every row so the old and new highlights
        // both update.
        setSelectedPosition(position);

        Function2<? super Integer, ? super Integer, Unit> listener = onSelectionChanged;
        if (listener != null) {
            // The first argument is always 1 on this path; the second is the index just stored.
            listener.invoke(1, selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A null list leaves the adapter empty; the current selection index is kept as it is.
     */
    public final void setData(ArrayList<PriceDetail.DataBean.ConvenientData> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Calling this directly changes the highlight without invoking onSelectionChanged.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public final ArrayList<PriceDetail.DataBean.ConvenientData> getDataList() {
        return dataList;
    }

    public final void setOnSelectionChanged(Function2<? super Integer, ? super Integer, Unit> listener) {
        onSelectionChanged = listener;
    }

    /**
     * Nests the view holder type and carries no state of its own.
     */
    public static final class BundleDeviceHolders {

        public BundleDeviceHolders() {
        }

        /**
         * The marker argument is ignored; this is the same as the no-argument constructor.
         */
        public BundleDeviceHolders(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class BundleDeviceViewHolder extends RecyclerView.ViewHolder {

            public final LevelItemBinding binding;

            /**
             * Styles that do not depend on the item are set once here, at creation; binding later
             * changes only text, text color and visibility.
             */
            public BundleDeviceViewHolder(View itemView) {
                super(itemView);
                LevelItemBinding bind = LevelItemBinding.bind(itemView);
                this.binding = bind;

                TextView levelNewText = bind.levelNewText;
                levelNewText.setTextColor(Color.parseColor("#FFFEE3BC"));
                levelNewText.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(levelNewText.getContext(), R.drawable.bg_new_level));

                TextView levelText = bind.levelText;
                levelText.setBackground(DrawableUtils.gradientCorners(new int[]{
                                ContextCompat.getColor(levelText.getContext(), R.color.orange_FF6D20),
                                ContextCompat.getColor(bind.levelText.getContext(), R.color.orange_FF8B37)},
                        3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
            }

            public final LevelItemBinding getBinding() {
                return this.binding;
            }
        }
    }
}
