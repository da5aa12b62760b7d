/*
 * Draws a fixed column of three choices built entirely in code: each row is a ConstraintLayout
 * holding one square, rounded TextView. The row at selectedIndex shows its number with an "x" in a
 * highlight color and has narrow side margins. The others show the plain number in white with
 * wider margins, so the selected square is drawn larger. A tap goes through handleItemClick to
 * selectItem, which tells the listener whether the row was re-tapped (code 1) or newly chosen
 * (code 2), then moves the selection and refreshes.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NumberSelectAdapter extends RecyclerView.Adapter<NumberSelectAdapter.Companion.NumberHolder> {
    public static final Companion companion = new Companion();
    /**
     * A zero-based index of the highlighted row, 0 by default. Only 0 to 2 match a row, and
     * setSelectedIndex does not clamp it.
     */
    public int selectedIndex;
    /**
     * The first argument is 1 for a re-tap or 2 for a new choice; the second is the tapped
     * position.
     */
    public Function2<? super Integer, ? super Integer, Unit> onItemSelected;

    @Override
    public int getItemCount() {
        // The count is fixed at three rows; there is no backing data list.
        return 3;
    }

    @Override
    public Companion.NumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh, empty ConstraintLayout is passed in, and the holder constructor adds the label
        // and sets the layout params.
        ConstraintLayout layout = new ConstraintLayout(parent.getContext());
        return new Companion.NumberHolder(layout);
    }

    @Override
    public void onBindViewHolder(Companion.NumberHolder holder, int position) {
        TextView label = holder.getLabel();
        if (position == selectedIndex) {
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.orange_FFDB2A));
            // The label is one-based: position 1 shows "2x" when selected and "2" when not.
            label.setText((position + 1) + "x");
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.white));
            label.setText(String.valueOf(position + 1));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        // 设置 margin - 当label变小时恢复margin
        ViewGroup.LayoutParams layoutParams = label.getLayoutParams();
        // The holder constructor added the label with ConstraintLayout.LayoutParams, so the cast
        // holds for every holder this adapter creates.
        if (layoutParams != null) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) layoutParams;

            // The margin is 1dp per side when selected and 8dp when not. The height follows the
            // width through the 1:1 ratio, so the selected square is 14dp wider and 14dp taller.
            if (position == selectedIndex) {
                params.setMarginStart(DimensionUtils.dpToPxInt(1));
                params.setMarginEnd(DimensionUtils.dpToPxInt(1));
            } else {
                params.setMarginStart(DimensionUtils.dpToPxInt(8));
                params.setMarginEnd(DimensionUtils.dpToPxInt(8));
            }

        }
        // 强制重新布局以更新视图
        label.requestLayout();

        View v = holder.getLayout();
        ViewGroup.LayoutParams layoutParamsNew = v.getLayoutParams();
        if (layoutParamsNew != null) {
            RecyclerView.LayoutParams params1 =
                    (RecyclerView.LayoutParams) layoutParamsNew;

            // The first row gets a 1dp top margin and the others 8dp. Added to the 1dp bottom
            // margin set in the constructor, this leaves 9dp between rows.
            params1.topMargin = (position == 0)
                    ? DimensionUtils.dpToPxInt(1)
                    : DimensionUtils.dpToPxInt(8);
        }

        // The position is captured at bind time. Each selection triggers a full refresh, so the
        // listeners are rebound.
        v.setOnClickListener(view -> {
            handleItemClick(this, position, view);
        });

    }

    // -------------------------
    // Interaction
    // -------------------------

    @SensorsDataInstrumented
    public static final void handleItemClick(NumberSelectAdapter adapter, int position, View view) {
        adapter.selectItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void selectItem(int position) {
        // The listener runs before setSelectedIndex, so during the callback selectedIndex still
        // holds the previous value.
        if (position == selectedIndex) {
            if (onItemSelected != null) {
                onItemSelected.invoke(1, position);
            }
        } else {
            if (onItemSelected != null) {
                onItemSelected.invoke(2, position);
            }
        }
        setSelectedIndex(position);
        notifyDataSetChanged();
    }

    /**
     * Sets the highlight without calling the listener, for code that syncs the selection, and
     * redraws at once.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public final void setOnItemSelectedListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        this.onItemSelected = listener;
    }

    public static final class Companion {
        public Companion() {
        }

        public static final class NumberHolder extends RecyclerView.ViewHolder {

            public final ConstraintLayout layout;
            public final TextView label;

            public NumberHolder(View itemView) {
                super(itemView);

                ConstraintLayout root = (ConstraintLayout) itemView;

                RecyclerView.LayoutParams params =
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );

                // Each row is at least 38dp tall, even if the square label is smaller.
                root.setMinHeight(DimensionUtils.dpToPxInt(38));

                params.bottomMargin = DimensionUtils.dpToPxInt(1);

                root.setLayoutParams(params);

                label = new TextView(root.getContext());

                label.setGravity(Gravity.CENTER);

                label.setBackground(
                        DrawableUtils.roundedSolid(
                                ContextCompat.getColor(
                                        label.getContext(),
                                        R.color.black_halt_transparent_BB
                                ), 50
                        )
                );

                // A height of 0 together with the ratio "H,1:1" makes ConstraintLayout derive the
                // height from the width, so the label is always square.
                ConstraintLayout.LayoutParams labelParams =
                        new ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                0
                        );

                labelParams.dimensionRatio = "H,1:1";

                labelParams.setMarginStart(DimensionUtils.dpToPxInt(1));
                labelParams.setMarginEnd(DimensionUtils.dpToPxInt(1));

                // Constraining the top and bottom to the parent centers the label vertically in
                // the row.
                labelParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                labelParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                root.addView(label, labelParams);

                layout = root;
            }

            public final ConstraintLayout getLayout() {
                return layout;
            }

            public final TextView getLabel() {
                return label;
            }
        }
    }
}
