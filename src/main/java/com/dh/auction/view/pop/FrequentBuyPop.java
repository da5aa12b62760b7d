/*
 * Drop-down popup that lists saved filter entries (MineFilterListBean.DataDTO) in a flow layout
 * and reports user actions to the host through two Kotlin function fields. The host fills the list
 * with setItems. The popup keeps its own selectedItem and pushes it back into the adapter whenever
 * the list changes or the popup is shown. Picking an entry, resetting or saving calls
 * onResultListener with code 1, 2 or 3 plus a flag. Picking and resetting also fire
 * onCountChangeListener and dismiss the popup; saving does neither. The manage text and the arrow
 * both open the filter manager screen with the stored position.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.adapter.FilterAdapter;
import app.binding.FrequentPopupBinding;
import app.popup.BaseDropDownPop;
import app.util2.DrawableUtils;
import app.util2.JumpUtils;

import com.dh.auction.R;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.view.FlowLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

//常购弹窗
public final class FrequentBuyPop extends BaseDropDownPop {
    /**
     * Passed unchanged to the filter manager screen by both header click handlers; only written
     * through setPosition, so it stays 0 until the host sets it.
     */
    public int position;
    public final FrequentPopupBinding binding;
    public final FilterAdapter adapter = new FilterAdapter();
    /**
     * Called with an action code and a flag: 1 after an entry is picked (flag true when it has the
     * same id as the previous selection), 2 on reset (flag true when nothing was selected), 3 on
     * save (flag always false).
     */
    public Function2<? super Integer, ? super Boolean, Unit> onResultListener;
    /**
     * The popup's own record of the chosen entry; restoreSelection rebuilds the adapter's
     * highlight from it, and while it is null the reset button stays disabled.
     */
    public MineFilterListBean.DataDTO selectedItem;
    /**
     * Every call in this class passes 1; it fires after an entry is picked, after clearSelection,
     * clearAll and setItems.
     */
    public Function1<? super Integer, Unit> onCountChangeListener;


    public FrequentBuyPop(@NonNull Context context) {
        super(context);
        final FrequentPopupBinding currentBind = FrequentPopupBinding.inflate(LayoutInflater.from(context));
        binding = currentBind;
        setContentView(currentBind.getRoot());
        currentBind.innerLayout.setBackground(DrawableUtils.topRoundedSolid(Color.WHITE, 16));

        currentBind.title.setText("我的常购");
        currentBind.managerText.setText("管理");
        currentBind.defaultText.setText("您还未添加常购~\n可以在选择型号、成色/等级、属性等筛选条件后，点击【保存常购】添加，方便您下次快速筛选出心仪的物品。");
        currentBind.resetButton.setText("重置");
        currentBind.resetButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_stroke_gray_cccccc));
        currentBind.saveButton.setText("保存常购");
        currentBind.saveButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_stroke_gray_cccccc));

        // The FlowLayoutManager subclass reports vertical scrolling as always allowed, so entries
        // that overflow the list height can still be scrolled to.
        currentBind.buyList.setLayoutManager(new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        currentBind.buyList.setAdapter(adapter);
        // bindListeners reads the binding field, so it must run after binding is assigned above.
        bindListeners();
    }

    public final void bindListeners() {
        final FrequentPopupBinding currentBind = binding;
        currentBind.rootContainer.setOnClickListener(v -> onCloseClick(FrequentBuyPop.this, v));
        // Taps on the panel itself are only tracked; dismissing is left to the rootContainer
        // listener.
        currentBind.innerLayout.setOnClickListener(v -> onBlankClick(v));
        // The manage text and the arrow both run the same jump to the manager screen.
        currentBind.managerText.setOnClickListener(v -> onManageClick(currentBind, FrequentBuyPop.this, v));
        currentBind.arrow.setOnClickListener(v -> onHeaderClick(currentBind, FrequentBuyPop.this, v));
        currentBind.resetButton.setOnClickListener(v -> onResetClick(FrequentBuyPop.this, v));
        currentBind.saveButton.setOnClickListener(v -> onSaveClick(FrequentBuyPop.this, v));

        // 添加选中回调处理
        adapter.setOnFilterSelected((position, type, data) -> {
            Intrinsics.checkNotNullParameter(data, "data");
            // The new entry is read from the adapter's current selection, not from the callback's
            // data argument.
            MineFilterListBean.DataDTO clickedItem = adapterOf(FrequentBuyPop.this).getSelectedItem();

            MineFilterListBean.DataDTO currentItem = FrequentBuyPop.this.getSelectedItem();

            // Stays false when nothing was selected before; otherwise true only when the old and
            // new ids are equal, and Intrinsics.areEqual also counts two null ids as equal.
            boolean isSameAsCurrent = false;
            if (currentItem != null) {
                isSameAsCurrent = Intrinsics.areEqual(
                        FrequentBuyPop.this.getSelectedItem() != null ? FrequentBuyPop.this.getSelectedItem().id : null,
                        clickedItem != null ? clickedItem.id : null
                );
            }

            // The stored selection is replaced before the listeners run, so a listener calling
            // getSelectedItem already sees the new entry.
            FrequentBuyPop.this.setSelectedItem(clickedItem);
            Function2<Integer, Boolean, Unit> onResult = FrequentBuyPop.this.getOnResultListener();
            if (onResult != null) {
                onResult.invoke(1, isSameAsCurrent);
            }
            Function1<Integer, Unit> onCount = FrequentBuyPop.this.getOnCountChangeListener();
            if (onCount != null) {
                onCount.invoke(1);
            }
            refreshConfirmButton(FrequentBuyPop.this);
            FrequentBuyPop.this.dismiss();
            return Unit.INSTANCE;
        });
    }

    // 显示时恢复选中数据
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        restoreSelection();
    }

    /**
     * Every showAsDropDown overload restores after calling super, so whichever one the host uses,
     * the highlight matches selectedItem when the popup opens.
     */
    @Override
    public void showAsDropDown(@NonNull View anchor, int xOffset, int yOffset) {
        super.showAsDropDown(anchor, xOffset, yOffset);
        restoreSelection();
    }

    @Override
    public void showAsDropDown(@NonNull View anchor, int xOffset, int yOffset, int gravity) {
        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
        restoreSelection();
    }

    // 清空全部选中
    public final void clearAll() {
        // clearSelection also nulls selectedItem, clears the adapter highlight and fires the count
        // listener, so one clearAll calls that listener and updateConfirmButton twice each.
        selectedItem = null;
        // 清除全部选中
        clearSelection();
        // 根据列表是否为空显示提示
        updateEmptyView();
        Function1<? super Integer, Unit> function = onCountChangeListener;
        if (function != null) {
            function.invoke(1);
        }
        updateConfirmButton();
    }

    // 打开时的数据恢复展示
    public final void restoreSelection() {
        // The adapter gets the stored entry, possibly null; the button state is then recomputed
        // from the adapter's resulting selected position.
        adapter.selectItem(selectedItem);
        updateConfirmButton();
    }

    public final void clearSelection() {
        selectedItem = null;
        // -1 fails the range check in updateConfirmButton, so the reset button turns disabled.
        adapter.setSelectedPosition(-1);
        Function1<? super Integer, Unit> function = onCountChangeListener;
        if (function != null) {
            function.invoke(1);
        }
        updateConfirmButton();
    }

    // 设置可点击的数据
    public final void setItems(final List<? extends MineFilterListBean.DataDTO> dataList) {
        // After new data arrives the stored selection is reapplied first so the highlight survives
        // a list refresh; then the hint and button follow the new item count.
        adapter.setDataList(dataList);
        // 恢复选中项
        restoreSelection();
        updateEmptyView();
        Function1<? super Integer, Unit> function = onCountChangeListener;
        if (function != null) {
            function.invoke(1);
        }
        updateConfirmButton();
    }

    // 列表为空时显示提示文本
    public final void updateEmptyView() {
        // Example: 0 items shows the hint, 3 items hides it with GONE so it takes no space.
        final int emptyVisible = adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
        binding.defaultText.setVisibility(emptyVisible);
    }

    // 重置按钮是否可用
    public final void updateConfirmButton() {
        final FrequentPopupBinding currentBind = binding;
        // All four must hold. Example: 5 items, selected position 2 and a stored entry enable the
        // button in black. Position -1 or 5, or a null selectedItem, disables it in light gray.
        boolean showRed = adapter.getItemCount() > 0
                && adapter.getSelectedPosition() >= 0
                && adapter.getSelectedPosition() < adapter.getItemCount()
                && selectedItem != null;
        if (showRed) {
            currentBind.resetButton.setEnabled(true);
            currentBind.resetButton.setTextColor(ContextCompat.getColor(currentBind.resetButton.getContext(), R.color.black_131415));
        } else {
            currentBind.resetButton.setEnabled(false);
            currentBind.resetButton.setTextColor(ContextCompat.getColor(currentBind.resetButton.getContext(), R.color.white_cccccc));
        }
    }

    // 是否已选中常购项
    public final boolean hasSelectableItems() {
        // Unlike updateConfirmButton, this ignores the adapter's selected position.
        return selectedItem != null && adapter.getItemCount() > 0;
    }

    public final Function2<Integer, Boolean, Unit> getOnResultListener() {
        return (Function2<Integer, Boolean, Unit>) this.onResultListener;
    }

    public final void setOnResultListener(@Nullable Function2<? super Integer, ? super Boolean, Unit> listener) {
        this.onResultListener = listener;
    }

    @Nullable
    public final MineFilterListBean.DataDTO getSelectedItem() {
        return selectedItem;
    }

    public final void setSelectedItem(@Nullable MineFilterListBean.DataDTO item) {
        selectedItem = item;
    }

    @Nullable
    public final Function1<Integer, Unit> getOnCountChangeListener() {
        return (Function1<Integer, Unit>) onCountChangeListener;
    }

    public final void setOnCountChangeListener(@Nullable Function1<? super Integer, Unit> listener) {
        onCountChangeListener = listener;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Static helpers through which the selection lambda reaches the adapter and the button
     * refresh.
     */
    public static final FilterAdapter adapterOf(FrequentBuyPop popupFrequentPop) {
        return popupFrequentPop.adapter;
    }

    public static final void refreshConfirmButton(FrequentBuyPop popupFrequentPop) {
        popupFrequentPop.updateConfirmButton();
    }

    @SensorsDataInstrumented
    public static final void onManageClick(FrequentPopupBinding binding, FrequentBuyPop popupFrequentPop, View v) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        JumpUtils.openMineFilterManager(binding.managerText.getContext(), popupFrequentPop.position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onHeaderClick(FrequentPopupBinding binding, FrequentBuyPop popupFrequentPop, View v) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        JumpUtils.openMineFilterManager(binding.managerText.getContext(), popupFrequentPop.position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onResetClick(FrequentBuyPop popupFrequentPop, View v) {
        // The flag is true when reset is pressed with nothing selected; it is computed before
        // clearAll wipes the selection.
        boolean isNoSelection = true;
        if (popupFrequentPop.selectedItem != null) {
            isNoSelection = false;
        }
        Function2<? super Integer, ? super Boolean, Unit> function = popupFrequentPop.onResultListener;
        // The listener runs before clearAll, so it can still read the old selection through
        // getSelectedItem.
        if (function != null) {
            function.invoke(2, isNoSelection);
        }
        popupFrequentPop.clearAll();
        popupFrequentPop.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onSaveClick(FrequentBuyPop popupFrequentPop, View v) {
        // Saving only notifies the host; the popup stays open and the selection is unchanged.
        Function2<? super Integer, ? super Boolean, Unit> function = popupFrequentPop.onResultListener;
        if (function != null) {
            function.invoke(3, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onBlankClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(FrequentBuyPop popupFrequentPop, View v) {
        // A tap on rootContainer closes the popup and leaves the selection and listeners
        // untouched.
        popupFrequentPop.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Builds a new popup on every call after rejecting a null context.
         */
        public final FrequentBuyPop create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new FrequentBuyPop(context);
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Shared Factory instance; the synthetic constructor ignores its marker argument and forwards
     * to the no-argument one.
     */
    public static final Factory FACTORY = new Factory(null);
}
