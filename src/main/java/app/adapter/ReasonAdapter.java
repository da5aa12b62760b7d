/*
 * Shows a list of ReasonOption entries as rows built in code, each with an option-name label and a
 * small tag label pinned to the top right, and lets a tap make one option the selected one. Each
 * row's look comes from two flags on its option, userSelected and detectionInformationSelected,
 * plus the adapter-wide read-only mode. A tap goes from the row's click listener through
 * onItemClick to handleSelection, which in read-only mode may open a dialog instead, ignores a tap
 * on the option already selected, and otherwise moves the selection, rebinds every row and invokes
 * the callback. The view holder, nested in the companion class, finds its two labels by the ids
 * onCreateViewHolder gives them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ReasonOption;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import app.util2.DrawableUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.dialog.CustomDialog;

public final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonAdapterCompanion.ReasonViewHolder> {

    /**
     * Shared static instance built through the marker constructor with null; it holds no state.
     */
    public static final ReasonAdapterCompanion Companion = new ReasonAdapterCompanion(null);

    /**
     * Owned by the adapter and refilled only through setReasons; the option objects themselves are
     * shared with the caller, and their userSelected flags are rewritten on selection.
     */
    private final ArrayList<ReasonOption> reasons = new ArrayList<>();

    /**
     * Receives a constant 1, the tapped position and the option; when null, a selection still
     * changes the rows but nobody is told.
     */
    @Nullable
    private Function3<? super Integer, ? super Integer, ? super ReasonOption, Unit> onItemSelectedCallback;

    /**
     * When true, tags are hidden, the selected name is drawn orange, and options with clickAction
     * 1 open a dialog instead of being selected; setReadOnly does not rebind, so set it before
     * rows are bound.
     */
    private boolean isReadOnly = false;


    public static final class ReasonAdapterCompanion {
        public static final class ReasonViewHolder extends RecyclerView.ViewHolder {

            private final ConstraintLayout mainLayout;

            private final TextView secondaryLabel;


            private final TextView primaryLabel;

            public ReasonViewHolder(@NonNull View itemView) {
                super(itemView);
                // The cast relies on onCreateViewHolder passing the ConstraintLayout itself as
                // itemView.
                this.mainLayout = (ConstraintLayout) itemView;
                View primaryView = itemView.findViewById(558);
                // Throws if no child has this id, so a holder built on any other view fails at
                // creation instead of later when binding.
                Intrinsics.checkNotNullExpressionValue(primaryView, "itemView.findViewById(558.toInt())");
                this.primaryLabel = (TextView) primaryView;
                View secondaryView = itemView.findViewById(559);
                Intrinsics.checkNotNullExpressionValue(secondaryView, "itemView.findViewById(559.toInt())");
                this.secondaryLabel = (TextView) secondaryView;
            }

            public final ConstraintLayout getMainLayout() {
                return this.mainLayout;
            }

            public final TextView getSecondaryLabel() {
                return this.secondaryLabel;
            }

            public final TextView getPrimaryLabel() {
                return this.primaryLabel;
            }
        }

        public ReasonAdapterCompanion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor, as
         * the Companion field does with null.
         */
        public ReasonAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    public final void setOnItemSelectedListener(Function3<? super Integer, ? super Integer, ? super ReasonOption, Unit> callback) {
        this.onItemSelectedCallback = callback;
    }


    @Override
    public int getItemCount() {
        return this.reasons.size();
    }

    @Override
    public void onBindViewHolder(ReasonAdapterCompanion.ReasonViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReasonOption reasonOption = this.reasons.get(position);
        Intrinsics.checkNotNullExpressionValue(reasonOption, "this@AmsReasonItemThree.dataList[position]");
        holder.getPrimaryLabel().setText(reasonOption.getOptionName());
        // The flags are Boolean objects, and comparing with Boolean.TRUE makes null count the same
        // as false.
        if (Intrinsics.areEqual(reasonOption.getUserSelected(), Boolean.TRUE)) {
            if (Intrinsics.areEqual(reasonOption.getDetectionInformationSelected(), Boolean.TRUE)) {
                holder.getSecondaryLabel().setText("\u521d\u68c0");
                holder.getSecondaryLabel().setTextColor(-1);
                holder.getSecondaryLabel().setVisibility(View.VISIBLE);
                // Selected and also picked at detection: the first tag text on a filled orange
                // tag, and the row background comes from roundedStroke.
                holder.getSecondaryLabel().setBackground(DrawableUtils.solidWithRadii(ContextCompat.getColor(holder.getSecondaryLabel().getContext(), R.color.orange_FF4C00), new float[]{0.0f, 0.0f, 4.0f, 4.0f, 0.0f, 0.0f, 4.0f, 4.0f}));
                holder.getMainLayout().setBackground(DrawableUtils.roundedStroke(0, ContextCompat.getColor(holder.getMainLayout().getContext(), R.color.back_orange_FFF5F1), 1, 4));
            } else {
                // Selected but not the detection pick: the second tag text in orange on an
                // outlined tag, with a 0.5dp orange outline around a light orange row.
                holder.getSecondaryLabel().setText("\u53d8\u66f4");
                holder.getSecondaryLabel().setTextColor(ContextCompat.getColor(holder.getSecondaryLabel().getContext(), R.color.orange_FF4C00));
                holder.getSecondaryLabel().setVisibility(View.VISIBLE);
                holder.getSecondaryLabel().setBackground(DrawableUtils.solidWithRadiiStroke(Color.TRANSPARENT,
                         new float[]{0.0f, 0.0f, 4.0f, 4.0f, 0.0f, 0.0f, 4.0f, 4.0f},
                        ContextCompat.getColor(holder.getSecondaryLabel().getContext(), R.color.orange_FF4C00),
                        DimensionUtils.dpToPx(0.5f)
                        ));
                holder.getMainLayout().setBackground(DrawableUtils.solidWithRadiiStroke(
                        ContextCompat.getColor(holder.getMainLayout().getContext(), R.color.back_orange_FFF5F1),
                        new float[]{4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 4.0f},
                        ContextCompat.getColor(holder.getMainLayout().getContext(), R.color.orange_FF4C00),
                        DimensionUtils.dpToPx(0.5f)
                        ));
            }
            // Only selected rows get the orange name, and only in read-only mode; in edit mode the
            // name stays black even when selected.
            if (this.isReadOnly) {
                holder.getPrimaryLabel().setTextColor(ContextCompat.getColor(holder.getPrimaryLabel().getContext(), R.color.orange_FF4C00));
            } else {
                holder.getPrimaryLabel().setTextColor(ContextCompat.getColor(holder.getPrimaryLabel().getContext(), R.color.black_131415));
            }
        } else {
            // An unselected option still shows the filled tag when detection picked it, so that
            // pick stays marked after the user chooses another option.
            if (Intrinsics.areEqual(reasonOption.getDetectionInformationSelected(), Boolean.TRUE)) {
                holder.getSecondaryLabel().setText("\u521d\u68c0");
                holder.getSecondaryLabel().setTextColor(-1);
                holder.getSecondaryLabel().setVisibility(View.VISIBLE);
                holder.getSecondaryLabel().setBackground(DrawableUtils.solidWithRadii(ContextCompat.getColor(holder.getSecondaryLabel().getContext(), R.color.orange_FF4C00), new float[]{0.0f, 0.0f, 4.0f, 4.0f, 0.0f, 0.0f, 4.0f, 4.0f}));
            } else {
                // Text is cleared as well as hidden, so a recycled label keeps no text from the
                // previous row.
                holder.getSecondaryLabel().setText("");
                // GONE, so the hidden tag takes no space.
                holder.getSecondaryLabel().setVisibility(View.GONE);
            }
            // Every unselected row gets the same grey rounded background, whether or not its tag
            // shows.
            holder.getMainLayout().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.getMainLayout().getContext(), R.color.gray_F5F6F8), 4));
            holder.getPrimaryLabel().setTextColor(ContextCompat.getColor(holder.getPrimaryLabel().getContext(), R.color.black_131415));
        }
        // The listener captures this bind's position and option, which handleSelection then
        // receives unchanged.
        holder.getMainLayout().setOnClickListener(v -> {
            onItemClick(this, holder, position, reasonOption, v);
        });
        // Runs after all branches, so in read-only mode the tag is hidden whichever branch made it
        // visible.
        if (this.isReadOnly) {
            holder.getSecondaryLabel().setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public static final void onItemClick(ReasonAdapter reasonAdapter, ReasonAdapter.ReasonAdapterCompanion.ReasonViewHolder holder, int position, ReasonOption dataBean, View view) {
        Intrinsics.checkNotNullParameter(reasonAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        Context context = holder.getMainLayout().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mainLayout.context");
        reasonAdapter.handleSelection(context, position, dataBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @NonNull
    @Override
    public ReasonAdapterCompanion.ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows are built without an XML layout; the two child ids set below are what the view
        // holder looks up.
        ConstraintLayout constraintLayout = new ConstraintLayout(parent.getContext());
        // Full-width rows with a 4dp gap above each.
        ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = DimensionUtils.dpToPxInt(4);
        constraintLayout.setLayoutParams(marginLayoutParams);
        // Option name; the view holder finds it again by id 558
        TextView primaryLabel = new TextView(parent.getContext());
        // Must equal the id the view holder searches for, or its constructor throws.
        primaryLabel.setId(558);
        primaryLabel.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_131415));
        primaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // The 36dp right padding keeps the name clear of the tag, which sits on the same top-right
        // corner.
        primaryLabel.setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(7), DimensionUtils.dpToPxInt(36), DimensionUtils.dpToPxInt(7));
        ConstraintLayout.LayoutParams primaryParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        primaryParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        primaryParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        primaryParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        primaryLabel.setLayoutParams(primaryParams);
        constraintLayout.addView(primaryLabel);
        // Tag label; the view holder finds it again by id 559
        TextView secondaryLabel = new TextView(parent.getContext());
        // Must equal the id the view holder searches for, or its constructor throws.
        secondaryLabel.setId(559);
        secondaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        secondaryLabel.setGravity(Gravity.CENTER);
        // Fixed 14dp height with wrapped width, so the tag grows only sideways with its text.
        ConstraintLayout.LayoutParams secondaryParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(14));
        secondaryParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        secondaryParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        secondaryLabel.setLayoutParams(secondaryParams);
        secondaryLabel.setPadding(DimensionUtils.dpToPxInt(4), 0, DimensionUtils.dpToPxInt(4), 0);
        secondaryLabel.setTextColor(-1);
        constraintLayout.addView(secondaryLabel);
        return new ReasonAdapter.ReasonAdapterCompanion.ReasonViewHolder(constraintLayout);
    }

    public final void handleSelection(Context context, int position, ReasonOption dataBean) {
        // Only clickAction 1 in read-only mode shows the dialog and stops; a null or any other
        // value, or edit mode, falls through to normal selection.
        if (this.isReadOnly && dataBean.getClickAction() != null) {
            Integer clickAction = dataBean.getClickAction();
            boolean value = true;
            if (clickAction == null || clickAction.intValue() != 1) {
                value = false;
            }
            if (value) {
                showUnsupportedDialog(context, dataBean);
                return;
            }
        }
        // Tapping the option already selected does nothing: no rebind and no callback.
        if (Intrinsics.areEqual(dataBean.getUserSelected(), (Object) true)) {
            return;
        }
        // Every option's userSelected flag is rewritten, not only the tapped one's, and the rows
        // are then rebound to show the new selection.
        for (ReasonOption option : this.reasons) {
            // equals decides the match, so every option equal to the tapped one is set true and
            // all others false; for example, tapping position 2 of three distinct options leaves
            // false, false, true.
            option.setUserSelected(Boolean.valueOf(Intrinsics.areEqual(option, dataBean)));
        }
        notifyDataSetChanged();
        Function3<? super Integer, ? super Integer, ? super ReasonOption, Unit> callback = this.onItemSelectedCallback;
        if (callback != null) {
            // The first argument is always 1 here; the second is the row that was tapped.
            callback.invoke(1, position, dataBean);
        }
    }

    public final void setReasons(ArrayList<ReasonOption> reasons) {
        this.reasons.clear();
        // A null argument leaves the adapter empty, and notifyDataSetChanged still runs so old
        // rows disappear.
        if (reasons != null) {
            this.reasons.addAll(reasons);
        }
        notifyDataSetChanged();
    }

    public final void showUnsupportedDialog(Context context, ReasonOption dataBean) {
        CustomDialog tipDialog = new CustomDialog(context);
        // The dialog is shown before its texts are set; the title and button texts are fixed, the
        // body comes from the option's clickMsg, centered in grey.
        tipDialog.show();
        // Touches outside do not close the dialog, so it is dismissed only through its own
        // controls.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.titleView.setText("\u4e0d\u652f\u6301\u65e0\u7406\u7531\u552e\u540e");
        tipDialog.bottomButton.setText("\u786e\u5b9a");
        tipDialog.contentView.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray_666666));
        tipDialog.contentView.setText(dataBean.getClickMsg());
        tipDialog.contentView.setGravity(Gravity.CENTER);
    }

    public final void setReadOnly(boolean readOnly) {
        // No rebind here; rows already on screen keep their old look until they are bound again.
        this.isReadOnly = readOnly;
    }
}
