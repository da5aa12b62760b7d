/*
 * Drives a single-row header for the order-detail list, with search and scan icons and an
 * item-filter checkbox. It also drives a mirrored copy of those controls, held in selection, which
 * is shown only while the list row sits above it on screen. Icon taps and filter choices are
 * passed on through dispatchAction with codes 1, 2 and 5. Checking either checkbox opens an
 * OrderStatusSelectPopup below it: picking an entry dispatches that position and relabels the box
 * with a colored selection, and dismissing unchecks the box. Each bind records the row's layout as
 * anchorLayout and, after layout, re-evaluates the mirror's visibility.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.popup.OrderStatusSelectPopup;
import app.util2.ColoredClickableSpan;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderDetailSingleSearchAdapter extends BaseOrderDetailAdapter {
    public static String TAG = "OrderDetailSingleSearchAdapter";

    /**
     * Mirror controls outside the list, wired through the with* builders; its layout and checkBox
     * are null-checked before use.
     */
    public final OrderDetailViewHelper selection = new OrderDetailViewHelper();

    /**
     * Created lazily by setFilterOptions or showFilterPopup. While it is null, the label shows the
     * default text, and getFilterText and getFilterIndex return "" and 0.
     */
    public OrderStatusSelectPopup popupWindow;

    /**
     * True until a popup entry is picked; after that, binds show the label as a colored span
     * instead of plain text.
     */
    public boolean usePlainLabel = true;

    @SensorsDataInstrumented
    private void onOptionOneClick(View view) {
        dispatchAction(1, "", -1, new OrderDetail.ExpressInfoBean());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOptionTwoClick(View view) {
        dispatchAction(2, "", -1, new OrderDetail.ExpressInfoBean());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFilterToggled(CompoundButton buttonView, boolean isChecked) {
        showFilterPopup(buttonView.getContext(), buttonView, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onFilterToggledAlt(CompoundButton buttonView, boolean isChecked) {
        showFilterPopup(buttonView.getContext(), buttonView, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private void updateSelectionPosition() {
        if (isAnchorBelowHolder()) {
            selection.setVisible(true);
        } else {
            selection.setVisible(false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOrderDetailAdapter.BaseViewHolder holder, int position) {
        SelectItemViewHolder selectHolder = (SelectItemViewHolder) holder;
        // Listeners are reassigned on every bind, so they replace those from earlier binds of the
        // same holder instead of stacking.
        selectHolder.searchImage.setOnClickListener(v -> onOptionOneClick(v));
        selectHolder.scanImage.setOnClickListener(v -> onOptionTwoClick(v));

        selectHolder.checkMoreBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onFilterToggled(buttonView, isChecked));
        if (selection.checkBox != null) {
            selection.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onFilterToggledAlt(buttonView, isChecked));
        }
        // A blank label hides numText; any other value shows it.
        String filterSelectedStatus = getDefaultLabel();
        if (TextUtil.isBlankOrNullString(filterSelectedStatus)) {
            selectHolder.numText.setVisibility(View.GONE);
        } else {
            selectHolder.numText.setVisibility(View.VISIBLE);
            selectHolder.numText.setText(filterSelectedStatus);
        }

        // The row checkbox and the mirror get the same label so they stay in step.
        if (popupWindow != null) {
            SpannableString spannableString;
            String text = "物品筛选： " + popupWindow.getSelectedText() + " ";
            if (usePlainLabel) {
                selectHolder.checkMoreBox.setText(text);
                selection.setText(text);
            } else {
                spannableString = buildColoredLabel(text, selectHolder.checkMoreBox.getContext());
                selectHolder.checkMoreBox.setText(spannableString);
                selection.setSpannableText(spannableString);
            }

        } else {
            selectHolder.checkMoreBox.setText("物品筛选： 全部 ");
            selection.setText("物品筛选： 全部 ");
        }

        // Must come before updateHolderPosition, which measures anchorLayout.
        setAnchorLayout(selectHolder.layout);

        updateHolderPosition();
    }

    public void updateHolderPosition() {
        if (selection.layout != null) {
            // Posted so the measurement runs after the pending layout pass, when
            // getLocationOnScreen reports settled positions. Without a mirror layout, the mirror
            // is just hidden.
            selection.layout.post(() -> updateSelectionPosition());
        } else {
            selection.setVisible(false);
        }
    }

    /**
     * Builder-style setters that return this, so the mirror can be configured in a chain.
     */
    public OrderDetailSingleSearchAdapter withTitleView(TextView titleView) {
        selection.setNumText(titleView);
        return this;
    }

    public OrderDetailSingleSearchAdapter withLayout(ConstraintLayout layout) {
        selection.setLayout(layout);
        return this;
    }

    public OrderDetailSingleSearchAdapter withCheckBox(CheckBox checkBox) {
        selection.setCheckBox(checkBox);
        return this;
    }

    /**
     * Stored as scanIcon and, like the row's scan image, dispatches code 2; withCollapseIcon pairs
     * searchIcon with code 1.
     */
    public OrderDetailSingleSearchAdapter withExpandIcon(ImageView expandIcon) {
        selection.scanIcon = expandIcon;
        if (expandIcon != null) {
            expandIcon.setOnClickListener(v -> onOptionTwoLabelClick(v));
        }
        return this;
    }

    public OrderDetailSingleSearchAdapter withCollapseIcon(ImageView collapseIcon) {
        selection.searchIcon = collapseIcon;
        if (collapseIcon != null) {
            collapseIcon.setOnClickListener(v -> onOptionOneLabelClick(v));
        }
        return this;
    }

    @NonNull
    @Override
    public BaseOrderDetailAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new_select_item_layout,
                parent, false);
        BaseOrderDetailAdapter.SelectItemViewHolder viewHolder = new SelectItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @SensorsDataInstrumented
    private void onOptionOneLabelClick(View view) {
        dispatchAction(1, "", -1, new OrderDetail.ExpressInfoBean());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOptionTwoLabelClick(View view) {
        dispatchAction(2, "", -1, new OrderDetail.ExpressInfoBean());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses the popup, switches to the colored label and dispatches code 5 with the chosen
     * position. It then relabels the checkbox that opened the popup, which is the anchor captured
     * in showFilterPopup.
     */
    private void onPopupItemSelected(View view, int itemPosition) {
        popupWindow.dismiss();
        usePlainLabel = false;
        dispatchAction(5, "", itemPosition, new OrderDetail.ExpressInfoBean());
        LogUtil.debug(TAG, "mOrderStatusSelectPopWindow = " + 5);
        String text = "物品筛选： " + popupWindow.getSelectedText() + " ";
        if (view instanceof CheckBox) {
            if (usePlainLabel) {
                ((CheckBox) view).setText(text);
            } else {
                ((CheckBox) view).setText(buildColoredLabel(text, view.getContext()));
            }
        }
    }

    /**
     * Can run before any popup is shown; it creates the popup with this context so the status list
     * is ready for the first open.
     */
    public void setFilterOptions(List<Integer> filterOptionsId, Context context) {
        if (popupWindow == null) {
            popupWindow = new OrderStatusSelectPopup(context);
        }
        popupWindow.setStatuses(filterOptionsId);
    }

    /**
     * Acts only on checking. Unchecking, including the uncheck done by the dismiss listener, does
     * nothing, so dismissal cannot reopen the popup. The listeners are replaced each time so that
     * selection and dismissal act on the checkbox that opened it.
     */
    public final void showFilterPopup(Context context, View parent, boolean isChecked) {
        if (isChecked && context != null && isContextAlive(context)) {
            if (popupWindow == null) {
                popupWindow = new OrderStatusSelectPopup(context);
            }
            popupWindow.setOnItemSelectListener(position -> onPopupItemSelected(parent, position));
            popupWindow.setOnDismissListener(() -> uncheckView(parent));
            popupWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
    }

    public String getFilterText() {
        if (popupWindow == null) return "";
        return popupWindow.getSelectedText();
    }

    public int getFilterIndex() {
        if (popupWindow == null) return 0;
        return popupWindow.getSelectedPosition();
    }

    public final String getDefaultLabel() {
        if (popupWindow == null) return "";
        popupWindow.getSelectedPosition();
        return "";
    }

    /**
     * Views that are not a CheckBox are left unchanged.
     */
    public static void uncheckView(View buttonView) {
        if (buttonView instanceof CheckBox) {
            ((CheckBox) buttonView).setChecked(false);
        }
    }

    /**
     * The span runs from index 5 to the end, so the first five characters of the label stay
     * uncolored. value must have at least 5 characters, or setSpan throws. Example: a 9-character
     * label is colored on indices 5 to 8.
     */
    public final SpannableString buildColoredLabel(String value, Context context) {
        if (value == null) return new SpannableString("");
        final SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(new ColoredClickableSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                super.onClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Showing a popup over a finishing or destroyed activity's window fails, so such contexts
     * return false. Null returns false, and contexts that are not activities count as alive.
     */
    public final boolean isContextAlive(final Context context) {
        if (context == null) {
            LogUtil.debug(TAG, "isContextAlive = context == null");
            return false;
        }
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                LogUtil.debug(TAG, "isContextAlive AppCompatActivity isDestroyed");
                return false;
            }
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                LogUtil.debug(TAG, "isContextAlive Activity isDestroyed");
                return false;
            }
        }
        LogUtil.debug(TAG, "isContextAlive context alive");
        return true;
    }

    /**
     * Compares screen y values. Example: row at 120 and mirror at 300 gives true, because the row
     * is above the mirror; row at 500 gives false. A row y of 0, or a missing anchor or mirror
     * layout, also gives false.
     */
    public final boolean isAnchorBelowHolder() {
        int[] location = new int[2];
        if (anchorLayout == null) return false;
        if (selection.layout == null) return false;
        anchorLayout.getLocationOnScreen(location);
        int holderPosition = location[1];
        selection.layout.getLocationOnScreen(location);
        int topPosition = location[1];
        LogUtil.debug(TAG, "holderPosition = " + holderPosition + " - topPosition = " + topPosition);
        return holderPosition != 0 && topPosition > holderPosition;
    }

    /**
     * The row layout from the latest bind, used as the reference point in isAnchorBelowHolder.
     */
    public ConstraintLayout anchorLayout;

    public void setAnchorLayout(ConstraintLayout anchorLayout) {
        this.anchorLayout = anchorLayout;
    }
}
