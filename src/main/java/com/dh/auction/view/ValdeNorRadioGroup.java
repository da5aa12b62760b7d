/*
 * Lays out a row of three filter buttons inside a ConstraintLayout and routes their taps to three
 * optional popups supplied through chainable setters. A tap updates the tapped button's state,
 * clears the check on one or both of the other buttons, and reports the new checked state to a
 * ParamsCheckListener. It then posts a step that closes every popup and opens the one for index 1,
 * 2 or 3. Dismiss and confirm callbacks, wired in the setters, refresh corner counts and forward
 * an index to the shared filterResultListener. Getters read the current selections back out of the
 * popups.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.util2.LogUtil;

import app.popup.BidResultLevelPopWindow;
import app.popup.DeviceFilterPopWindow;
import app.popup.FullScreenPop;
import app.popup.TimeFilterPopup;

import static com.dh.auction.view.ScreenRadioButton.CheckState.CHECK_UP;
import static com.dh.auction.view.ScreenRadioButton.CheckState.DISABLE;
import static com.dh.auction.view.ScreenRadioButton.CheckState.UN_CHECK_DOWN;

/**
 * 筛选栏，按钮选择组合
 */
public class ValdeNorRadioGroup extends ConstraintLayout {

    /**
     * Popups stay null until their setters run; some methods here check for null, while
     * refreshCornerNums and several getters call them directly and so need the popups set first.
     */
    public BidResultLevelPopWindow levelPopup;
    public DeviceFilterPopWindow modelPopup;
    public TimeFilterPopup datePopup;
    /**
     * Reference view passed to the date popup's showAt; null until setAnchorView is called.
     */
    public View anchorView;
    /**
     * Receives indices from setPopConfirm: 1 after a date confirm, -1 after a model or date
     * dismissal, and whatever index a model or level confirm passes on.
     */
    public FullScreenPop.ConfirmClickListener filterResultListener;
    public ScreenRadioButton monthButton;
    public ScreenRadioButton brandModelButton;
    public ScreenRadioButton levelButton;
    /**
     * When non-empty, getModelListForSave returns this list ahead of the model popup's saved
     * names.
     */
    public List<String> savedModelNames;
    public ParamsCheckListener paramsCheckListener;
    /**
     * Builds and adds the three buttons during construction, so the button fields are set from the
     * start while the popups are not.
     */
    public ValdeNorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        brandModelButton = new ScreenRadioButton(context);
        // Ids are assigned before any layout params read them through getId(); the constraints
        // below refer to siblings by these ids.
        brandModelButton.setId(886);
        brandModelButton.setContentText("品类机型");
        brandModelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        levelButton = new ScreenRadioButton(context);
        levelButton.setId(985);
        levelButton.setContentText("等级");
        levelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        monthButton = new ScreenRadioButton(context);
        monthButton.setId(918);
        monthButton.setContentText("近一个月");
        // Only the time button starts in CHECK_DOWN with its corner number hidden; the other two
        // start in UN_CHECK_DOWN with 0.
        monthButton.updateState(ScreenRadioButton.CheckState.CHECK_DOWN, 0);
        monthButton.hideCornerNum();

        LayoutParams brandParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the view to the group's own edges.
        brandParams.topToTop = LayoutParams.PARENT_ID;
        brandParams.bottomToBottom = LayoutParams.PARENT_ID;
        brandParams.leftToLeft = LayoutParams.PARENT_ID;
        // Linking right to the level button, whose left links back here, forms a horizontal chain;
        // ConstraintLayout reads the chain style from the leftmost view, so CHAIN_SPREAD_INSIDE is
        // set on this one: the end buttons sit at the parent edges and the spare space goes
        // between the buttons.
        brandParams.rightToLeft = levelButton.getId();
        brandParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE;
        addView(brandModelButton, brandParams);

        LayoutParams levelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        levelParams.topToTop = LayoutParams.PARENT_ID;
        levelParams.bottomToBottom = LayoutParams.PARENT_ID;
        levelParams.leftToRight = brandModelButton.getId();
        levelParams.rightToLeft = monthButton.getId();
        addView(levelButton, levelParams);

        LayoutParams monthParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The time button aligns vertically with the level button rather than the parent, and
        // closes the chain by pinning its right edge to the parent.
        monthParams.topToTop = levelButton.getId();
        monthParams.bottomToBottom = levelButton.getId();
        monthParams.leftToRight = levelButton.getId();
        monthParams.rightToRight = LayoutParams.PARENT_ID;
        addView(monthButton, monthParams);

        // 消费点击，避免点击穿透到下层
        setOnClickListener(v -> {

        });
        // Indices 1, 2 and 3 match those used by onPopupResult, setButtonChecked and
        // notifyParamsChecked.
        brandModelButton.setOnClickListener(v -> onButtonClicked(1));
        levelButton.setOnClickListener(v -> onButtonClicked(2));
        monthButton.setOnClickListener(v -> onButtonClicked(3));
    }


    /**
     * 判断点击后，展示的是哪一个筛选弹窗
     *
     * @param clickIndex 点击的筛选控件下标
     */
    public final void onButtonClicked(int clickIndex) {
        // A DISABLE button ignores the tap entirely: no state change, no listener call and no
        // popup.
        if (clickIndex == 1 && brandModelButton.getCurrentType() != DISABLE) {
            brandModelButton.refreshCheck();
            levelButton.setButtonCheck(false);
            // The checked flag is read after refreshCheck, so the listener gets the state the tap
            // produced.
            notifyParamsChecked(clickIndex,brandModelButton.getCurrentType() == CHECK_UP);
            // The popup switch is posted to the UI thread's queue, so it runs after this click
            // handler and the button updates above have finished.
            post(() -> {
                onBrandModelPosted(clickIndex);
            });
        } else if (clickIndex == 2 && levelButton.getCurrentType() != DISABLE) {
            levelButton.refreshCheck();
            brandModelButton.setButtonCheck(false);
            notifyParamsChecked(clickIndex,levelButton.getCurrentType() == CHECK_UP);
            post(() -> {
                onLevelPosted(clickIndex);
            });
        } else if (clickIndex == 3 && monthButton.getCurrentType() != DISABLE) {
            monthButton.refreshCheck();
            // Opening the time filter clears both other buttons, while the first two branches
            // clear only each other and leave the time button as it is.
            brandModelButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            notifyParamsChecked(clickIndex,monthButton.getCurrentType() == CHECK_UP);
            post(() -> {
                onMonthPosted(clickIndex);
            });
        }
    }

    /**
     * The three posted handlers are identical; each forwards its index unchanged to onPopupResult.
     */
    private void onBrandModelPosted(int clickIndex) {
        onPopupResult(clickIndex);
    }

    private void onLevelPosted(int clickIndex) {
        onPopupResult(clickIndex);
    }

    private void onMonthPosted(int clickIndex) {
        onPopupResult(clickIndex);
    }

    /**
     * 将所有的popup清除掉
     */
    public final void dismissAllPopups() {
        // Each popup is checked separately, so this works with any subset of popups set.
        if (modelPopup != null) {
            modelPopup.popDismiss();
        }
        if (levelPopup != null) {
            levelPopup.popDismiss();
        }
        if (datePopup != null) {
            datePopup.dismiss();
        }

    }

    /**
     * 根据点击的popup，决定做什么显示动作
     *
     * @param popupIndex 点击的筛选控件下标
     */
    public final void onPopupResult(int popupIndex) {
        // Every set popup gets its close call before the chosen one is shown, so an index outside
        // 1 to 3 only closes them.
        if (levelPopup != null) {
            levelPopup.popDismiss();
        }
        if (modelPopup != null) {
            modelPopup.popDismiss();
        }
        if (datePopup != null) {
            datePopup.dismiss();
        }
        switch (popupIndex) {
            case 1:
                if (modelPopup != null) {
                    modelPopup.shouPop(this);
                }
                // The status-bar notification runs for cases 1 and 2 even when the popup is null;
                // case 3 does not call it.
                notifyPopShowState();
                break;
            case 2:
                if (levelPopup != null) {
                    levelPopup.shouPop(this);
                }
                notifyPopShowState();
                break;
            case 3:
                if (datePopup != null) {
                    // showDatePopup uses anchorView, so setAnchorView should have run before the
                    // time button is tapped.
                    showDatePopup();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passing null stores null and returns before any listener is registered; nothing here
     * unregisters listeners from a previously set popup.
     */
    public ValdeNorRadioGroup setModelPopup(DeviceFilterPopWindow modelPopup) {
        this.modelPopup = modelPopup;
        if (modelPopup == null) {
            return this;
        }
        // Method references bind this group, so the popup's dismiss and confirm events reach
        // onModelPopDismiss and onModelConfirm.
        modelPopup.setPopDismissListener(this::onModelPopDismiss);
        modelPopup.setOnConfirmButtonClickListener(this::onModelConfirm);
        return this;
    }

    public ValdeNorRadioGroup setLevelPopup(BidResultLevelPopWindow levelPopup) {
        this.levelPopup = levelPopup;
        if (levelPopup == null) {
            return this;
        }
        levelPopup.setPopDismissListener(this::onLevelPopDismiss);
        levelPopup.setOnConfirmButtonClickListener(this::onLevelConfirm);
        return this;
    }

    public ValdeNorRadioGroup setDatePopup(TimeFilterPopup datePopup) {
        this.datePopup = datePopup;
        if (datePopup == null) {
            return this;
        }
        // The date popup takes a no-argument confirm listener, unlike the other two, which pass an
        // int index.
        datePopup.setOnDismissListener(this::onDatePopDismiss);
        datePopup.setListener(this::onDateConfirm);
        return this;
    }

    /**
     * 筛选控件对应的index, 1-> 品牌机型、2－>等级、3－>日期
     * @param position 筛选控件对应的index
     * @param checked 是否选中
     */
    public void setButtonChecked(int position, boolean checked) {
        // Changes only the check flag: unlike onButtonClicked, no listener is notified and no
        // popup is touched. Positions other than 1 to 3 do nothing.
        if (position == 1) {
            if (brandModelButton == null) {
                return;
            }
            brandModelButton.setButtonCheck(checked);
        } else if (position == 2) {
            if (levelButton == null) {
                return;
            }
            levelButton.setButtonCheck(checked);
        } else if (position == 3) {
            if (monthButton == null) {
                return;
            }
            monthButton.setButtonCheck(checked);
        }
    }

    public final void notifyParamsChecked(int selectIndex,boolean isCheck){
        if (paramsCheckListener == null){
            return;
        }
        paramsCheckListener.onParamsChecked(selectIndex, isCheck);
    }

    /**
     * 恢复按钮的筛选条数
     */
    public void restoreCornerNums() {
        // A button is updated only when both it and its popup exist; the popup's selected count
        // goes to the corner and the check is cleared.
        if (brandModelButton != null) {
            if (modelPopup != null) {
                brandModelButton.setCornerNum(modelPopup.getSelectedCount());
                brandModelButton.setButtonCheck(false);
            }
        }

        if (levelButton != null) {
            if (levelPopup != null) {
                levelButton.setCornerNum(levelPopup.getSelectedCount());
                levelButton.setButtonCheck(false);
            }
        }
    }

    public int getBrandModelCornerNum(){
        if (brandModelButton == null){
            return 0;
        }
        return brandModelButton.getCornerNum();
    }

    /**
     * 是否启用全部筛选选项
     * @param enable 是否启用
     */
    public void setButtonEnable(boolean enable) {
        // Disabling resets selections first, which calls refreshCornerNums and so needs both
        // popups set. It then disables the two buttons and closes popups. The time button is left
        // enabled in both branches.
        if (!enable) {
            resetSelection();
            brandModelButton.updateState(DISABLE, 0);
            levelButton.updateState(DISABLE, 0);
            dismissAllPopups();
        } else {
            brandModelButton.updateState(UN_CHECK_DOWN, 0);
            levelButton.updateState(UN_CHECK_DOWN, 0);
            restoreCornerNums();
        }
    }

    public void setLevelButtonEnabled(boolean enabled) {
        if (levelButton == null) {
            return;
        }
        if (enabled) {
            // Only a DISABLE level button is switched back, so an already active button keeps its
            // current state and count.
            if (levelButton.getCurrentType() == DISABLE) {
                levelButton.updateState(UN_CHECK_DOWN, 0);
            }
        } else {
            // The selection is cleared and counts refreshed before the button is set to DISABLE
            // with 0.
            clearLevelSelection();
            levelButton.updateState(ScreenRadioButton.CheckState.DISABLE, 0);
        }


    }

    /**
     * 将品牌机型和等级按钮的角号显示为筛选数量
     */
    public void refreshCornerNums() {
        // Both popups are used without null checks, so this and every caller (resetSelection,
        // selectRecentMonth, clearLevelSelection, the model and level dismiss handlers) need
        // modelPopup and levelPopup set.
        brandModelButton.setCornerNum(modelPopup.getSelectedCount());
        levelButton.setCornerNum(levelPopup.getSelectedCount());
    }

    /**
     * 筛选状态回复到默认状态
     */
    public void resetSelection() {
        // Clears the model selection and checks the time button, then runs the level popup's
        // confirmSelection; counts are refreshed after each step.
        selectRecentMonth();
        clearLevelSelection();
    }
    /**
     * 选中，最近时间选择
     */
    public void selectRecentMonth() {
        // The brand button's check flag is not changed here, only the level and time buttons.
        if (modelPopup != null) {
            modelPopup.clearSelection();
        }
        refreshCornerNums();
        levelButton.setButtonCheck(false);
        monthButton.setButtonCheck(true);
    }

    public void clearLevelSelection() {
        if (levelPopup != null) {
            levelPopup.confirmSelection();
        }
        refreshCornerNums();
        levelButton.setButtonCheck(false);
    }

    public void hideMonthButton() {
        if (monthButton == null) {
            return;
        }
        // INVISIBLE keeps the button's space in the layout, so the chained brand and level buttons
        // keep their positions.
        monthButton.setVisibility(INVISIBLE);
    }

    /**
     * 通知弹窗的打开状态
     */
    public final void notifyPopShowState() {
        // The cast to BaseStatusActivity throws when the context is another type; the catch prints
        // the stack trace and carries on, so the view still runs in such hosts without the
        // status-bar call.
        try {
            if (getContext() instanceof SearchByFixedPriceActivity) {
                ((SearchByFixedPriceActivity) getContext()).onShowPopWin(isAnyPopupShowing());
            }
            ((BaseStatusActivity) getContext()).setPopShowChangeStatusBar(isAnyPopupShowing());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This getter and the others below that lack a null check need the matching popup set.
     */
    public JSONArray getModelParams() {
        return modelPopup.getSelectedSerialArray();
    }

    public JSONArray getBrandIdParams(){
        return modelPopup.getSelectedBrandArray();
    }

    public JSONArray getCheckedLevelParams() {
        return levelPopup.getSelectedJson();
    }

    /**
     * Appends a comma after every entry: entries A and B give "A,B,". A null or empty array gives
     * "". An entry that getString rejects is skipped after its stack trace is printed.
     */
    public String getSaveLevelStr() {
        JSONArray levelChecked = getCheckedLevelParams();
        if (levelChecked == null) {
            return "";
        }
        StringBuilder levelBuilder = new StringBuilder();
        for (int i = 0; i < levelChecked.length(); i++) {
            try {
                levelBuilder.append(levelChecked.getString(i)).append(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String levelNames = levelBuilder.toString();
        LogUtil.debug("ScreenRadioGroup", "level list =  " + levelNames);
        return levelNames;
    }

    public List<String> getLevelListForSave() {
        return levelPopup.getSelectedNames();
    }

    /**
     * Precedence: savedModelNames if non-empty, else the popup's saved names if non-empty, else a
     * new empty list.
     */
    public List<String> getModelListForSave() {
        List<String> selectedModelNames = new ArrayList<>();
        if (modelPopup != null) {
            if (modelPopup.getSavedModelNames().size() > 0) {
                selectedModelNames = modelPopup.getSavedModelNames();
            }
        }
        if (savedModelNames != null && savedModelNames.size() > 0) {
            selectedModelNames = savedModelNames;
        }
        return selectedModelNames;
    }

    /**
     * Returns "" when no model popup is set; the summary string itself comes from the popup.
     */
    public String getModelParamsStr() {
        if (modelPopup == null) {
            return "";
        }
        return modelPopup.getSelectedSerialSummary();
    }

    public String getBrandNameParams(){
        if (modelPopup == null) {
            return "";
        }
        return modelPopup.getSelectedBrandSummary();
    }


    public int getSaveCategoryId() {
        return modelPopup.getSelectedTypePosition();
    }

    /**
     * Returns "" when either the popup or its selected vir type is null, otherwise that type's
     * category.
     */
    public String getCurrentTypeName() {
        if (modelPopup == null) {
            return "";
        }
        ScreenForSearch.TypeBean selectedType = modelPopup.getSelectedVirType();
        return selectedType == null ? "" : selectedType.category;
    }

    /**
     * Reads getSelectedType, whereas getCurrentTypeName and getTypeBySaveId read
     * getSelectedVirType.
     */
    public ScreenForSearch.TypeBean getCurrentTypeDataBean() {
        return modelPopup.getSelectedType();
    }

    /**
     * Without a popup this returns a new TypeBean instead of null; with one it returns whatever
     * getSelectedVirType gives.
     */
    public ScreenForSearch.TypeBean getTypeBySaveId() {
        if (modelPopup == null) {
            return new ScreenForSearch.TypeBean();
        }
        return modelPopup.getSelectedVirType();
    }

    /**
     * Falls back to 1 when no date popup is set.
     */
    public int getRequestDateType() {
        if (datePopup != null) {
            return datePopup.getSelectedIndex();
        }
        return 1;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////  对外管理的方法回调  ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 有无弹窗管理在显示
     * @return true 有弹窗显示  false 无弹窗显示
     */
    public final boolean isAnyPopupShowing(){
        // Checks model, level and date in that order, stops at the first one showing, and returns
        // false when none is set.
        if (modelPopup != null && modelPopup.isShowing()) {
            return true;
        }
        if (levelPopup != null && levelPopup.isShowing()) {
            return true;
        }
        if (datePopup != null && datePopup.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * The cancel flag is not read, so every model dismissal ends with -1 to the result listener,
     * after counts and the status bar are updated.
     */
    private void onModelPopDismiss(boolean cancel) {
        refreshCornerNums();
        setButtonChecked(1, false);
        notifyPopShowState();
        setPopConfirm(-1);
    }

    /**
     * The popup's confirm index is logged and forwarded unchanged.
     */
    private void onModelConfirm(int index) {
        LogUtil.debug("OnConfirmButton", "机型OnConfirmButton: " + index);
        setPopConfirm(index);
    }

    /**
     * Unlike the model dismiss handler, this sends nothing to filterResultListener.
     */
    private void onLevelPopDismiss(boolean cancel) {
        refreshCornerNums();
        setButtonChecked(2, false);
        notifyPopShowState();
    }

    private void onLevelConfirm(int index) {
        LogUtil.debug("OnConfirmButton", "等级OnConfirmButton: " + index);
        setPopConfirm(index);
    }


    /////////////////////////////////////////////////////////////////////////////
    ////////////////    RadioGroup 外部调用的方法    //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public ValdeNorRadioGroup setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public final void showDatePopup() {
        datePopup.showAt(anchorView, 0, 0);
    }

    /**
     * Dismissal returns the time button to CHECK_DOWN, its starting state, and reports -1.
     */
    private void onDatePopDismiss() {
        monthButton.updateState(ScreenRadioButton.CheckState.CHECK_DOWN, 0);
        setPopConfirm(-1);
    }

    /**
     * The label changes to the popup's selected text only after the listener has received 1, so a
     * listener reading monthButton still sees the old label.
     */
    private void onDateConfirm() {
        monthButton.updateState(ScreenRadioButton.CheckState.CHECK_DOWN, 0);
        setPopConfirm(1);
        monthButton.setContentText(datePopup.getSelectedText());
    }
    //////////////////////////////////////////////////////////////////////////////
    ////////////////////////// 监听管理代码   ///////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    public ValdeNorRadioGroup setFilterResultListener(FullScreenPop.ConfirmClickListener filterResultListener) {
        this.filterResultListener = filterResultListener;
        return this;
    }

    /**
     * Without a listener, confirm and dismiss results are dropped.
     */
    private void setPopConfirm(int popupIndex) {
        if (null == filterResultListener) {
            return;
        }
        filterResultListener.onClick(popupIndex);
    }

    public void setParamsCheckListener(ParamsCheckListener listener) {
        this.paramsCheckListener = listener;
    }

    /**
     * Receives the button index from 1 to 3 and whether the tap left that button in CHECK_UP.
     */
    public interface ParamsCheckListener{
        void onParamsChecked(int selectIndex,boolean isCheck);
    }

}
