/*
 * Full-screen bottom-sheet filter for bargaining records. The user picks a filter type in a
 * FilterPopWindow (1 is the base price difference, 2 is the downward bargaining ratio) and enters
 * a low and a high bound. applyTypeSettings reconfigures both inputs for the chosen type, and
 * submitFilter validates the bounds. notifyFilter then closes the popup, stores the confirmed type
 * and bounds, and reports them to the FilterSelectListener. shouPop restores the stored filter
 * each time the popup opens, and resetFilter clears it; until a filter is confirmed, the
 * selector's current type can differ from the stored selectType.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.popup.FilterPopWindow;
import app.popup.FullScreenPop;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;
import app.util2.DimenUtils;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 议价筛选弹窗
 */
public class DiscussFilterPop extends FullScreenPop {

    public FilterSelectListener selectListener;
    public ConstraintLayout discussParamsOutsideLayout;
    public ConstraintLayout discussParamsInnerLayout;
    public TextView changeTypeText;
    public EditText lowEdit;
    public EditText highEdit;
    public TextView resetButton;
    public TextView confirmButton;

    public FilterPopWindow typeSelector;

    public ImageView closeImage;

    /**
     * Price bounds accept up to 7 characters and ratio bounds up to 5. With number-only input,
     * even 9999999 fits in an int, so the parsing in submitFilter cannot overflow.
     */
    public final InputFilter.LengthFilter priceLengthFilter = new InputFilter.LengthFilter(7);
    public final InputFilter.LengthFilter ratioLengthFilter = new InputFilter.LengthFilter(5);

    /**
     * Last confirmed filter; -1 in all three fields means none is applied. Only notifyFilter sets
     * these fields, and only when a listener exists; resetFilter clears them.
     */
    public int selectType = -1;
    public int minValue = -1;
    public int maxValue = -1;


    /**
     * Attached for type 1. It clears a field that holds just 0; the delete fires afterTextChanged
     * again with empty text, which the blank check then ends.
     */
    public final TextWatcher priceWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }

            String team = s.toString();
            if (TextUtil.isBlankOrNullString(team)) {
                return;
            }
            LogUtil.debug("AuctionDiscussFilterPopWindow", "team = " + team);
            // Only the exact text 0 is removed; a 0 after other digits, as in 10, stays.
            if (team.equals("0")) {
                s.delete(0, 1);
            }
        }
    };

    /**
     * Attached for type 2. Besides clearing a lone 0, it trims values above 100.
     */
    public final TextWatcher ratioWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }

            String team = s.toString();
            if (TextUtil.isBlankOrNullString(team)) {
                return;
            }
            LogUtil.debug("AuctionDiscussFilterPopWindow", "team = " + team);
            if (team.equals("0")) {
                s.delete(0, 1);
            }

            try {
                int ratio = Integer.parseInt(team);
                // Removes the character before the last one: 150 becomes 10, and 1000 becomes 100.
                // The delete fires this watcher again, so the check repeats on the shorter text.
                if (ratio > 100) {
                    s.delete(team.length() - 2, team.length() - 1);
                }
            } catch (Exception e) {

            }


        }
    };

    /**
     * init reads views that findViews binds from initView, so they must already be bound at this
     * point. initListener needs typeSelector, which init creates, so the two calls cannot be
     * swapped.
     */
    public DiscussFilterPop(Context context) {
        super(context);
        init();
        initListener();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_auction_discuss_filter_layout, null, false);
        findViews(view);
        return view;
    }

    public final void findViews(View view) {
        discussParamsOutsideLayout = (ConstraintLayout) view.findViewById(R.id.id_discuss_params_outside_layout);
        discussParamsInnerLayout = (ConstraintLayout) view.findViewById(R.id.id_discuss_params_inner_layout);
        changeTypeText = (TextView) view.findViewById(R.id.id_discuss_change_list_type_tv);
        lowEdit = (EditText) view.findViewById(R.id.id_space_low_edit);
        highEdit = (EditText) view.findViewById(R.id.id_space_high_edit);
        resetButton = (TextView) view.findViewById(R.id.id_params_reset_button);
        confirmButton = (TextView) view.findViewById(R.id.id_params_confirm_button);
        closeImage = (ImageView) view.findViewById(R.id.id_level_close_image);
    }

    public final void init() {
        setFocusable(true);
        setAnimationStyle(R.style.Animation_bottom_Sheet);

        // The white sheet gets rounded corners of radius 16, and the outer layout keeps its own
        // background.
        discussParamsInnerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));

        lowEdit.setBackground(DrawableUtils.strokedRounded(mContext.getResources().getColor(R.color.black_D8D8D8), 4, 0.5f));
        highEdit.setBackground(DrawableUtils.strokedRounded(mContext.getResources().getColor(R.color.black_D8D8D8), 4, 0.5f));
        confirmButton.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_50_solid_orange_gradient));
        confirmButton.setText("确认");

        // Each popup gets its own FilterPopWindow. Its selection decides the type in submitFilter,
        // applyTypeSettings and getTypeName.
        typeSelector = new FilterPopWindow(mContext);

        lowEdit.setText("");
        highEdit.setText("");
    }

    public final void initListener() {
        // A tap on the area outside the inner sheet closes the popup without applying anything.
        discussParamsOutsideLayout.setOnClickListener(v -> {
            popDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 消费内部区域的点击，避免触发外部关闭
        discussParamsInnerLayout.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only clears the two inputs; the stored filter and the selected type stay as they are
        // until a confirm.
        resetButton.setOnClickListener(v -> {
            lowEdit.setText("");
            highEdit.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmButton.setOnClickListener(v -> {
            submitFilter();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        closeImage.setOnClickListener(v -> {
            popDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        changeTypeText.setOnClickListener(v -> {
            // Opens the type selector at the label, offset by -16dp horizontally and -10dp
            // vertically.
            typeSelector.showAt(changeTypeText, -(int) DimenUtils.dpToPx(16), -(int) DimenUtils.dpToPx(10));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Picking a type immediately clears both inputs and reconfigures them for that type.
        typeSelector.setOnSelectListener(() -> {
            applyTypeSettings();
        });
        // Explicitly focuses the field and asks for the soft keyboard with SHOW_IMPLICIT.
        lowEdit.setOnClickListener(v -> {
            lowEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) lowEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(lowEdit, InputMethodManager.SHOW_IMPLICIT);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        highEdit.setOnClickListener(v -> {
            highEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) highEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(highEdit, InputMethodManager.SHOW_IMPLICIT);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Validates the bounds for the type currently chosen in the selector. Two empty fields mean no
     * filter and are reported as 0, 0, 0. If exactly one field is empty, a toast is shown and the
     * popup stays open.
     */
    public final void submitFilter() {
        int type = typeSelector.getSelectedType();
        LogUtil.debug("AuctionDiscussFilterPopWindow", "type = " + type);
        String lowStr = lowEdit.getText().toString();
        String highStr = highEdit.getText().toString();
        LogUtil.debug("AuctionDiscussFilterPopWindow", "lowStr = " + lowStr + " - highStr = " + highStr);
        if (TextUtil.isBlankOrNullString(lowStr) && TextUtil.isBlankOrNullString(highStr)) {
            notifyFilter(0, 0, 0);
            return;
        }

        if (TextUtil.isBlankOrNullString(lowStr)) {
            ToastUtils.showCenterToast("请输入最小值");
            return;
        }

        if (TextUtil.isBlankOrNullString(highStr)) {
            ToastUtils.showCenterToast("请输入最大值");
            return;
        }


        // A field that fails to parse counts as 0. Equal bounds pass: 200 to 200 is accepted,
        // while 300 to 200 is refused. For a type other than 1 or 2, the method returns without
        // notifying and the popup stays open.
        if (type == 1) {
            int lowValue = 0;
            try {
                lowValue = Integer.parseInt(lowStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int highValue = 0;
            try {
                highValue = Integer.parseInt(highStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (highValue < lowValue) {
                ToastUtils.showCenterToast("最大值应大于最小值");
                return;
            }

            notifyFilter(1, lowValue, highValue);
        } else if (type == 2) {
            int lowValue = 0;
            try {
                lowValue = Integer.parseInt(lowStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int highValue = 0;
            try {
                highValue = Integer.parseInt(highStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (lowValue < 0) {
                ToastUtils.showCenterToast("最小值应大于0");
                return;
            }

            if (highValue < lowValue) {
                ToastUtils.showCenterToast("最大值应大于最小值");
                return;
            }

            notifyFilter(2, lowValue, highValue);
        }
    }

    /**
     * Clears both fields first, so text typed for one type never carries over to the other. Each
     * branch adds its own watcher and removes the other type's watcher, so each field has one
     * active watcher. For a type other than 1 or 2, the input type, filters and watchers stay as
     * they were, and only the label is updated.
     */
    public final void applyTypeSettings() {
        int type = typeSelector.getSelectedType();
        LogUtil.debug("AuctionDiscussFilterPopWindow", "type = " + type);

        lowEdit.setText("");
        highEdit.setText("");

        if (type == 1) {
            lowEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            highEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Removed first, so that reopening the popup adds no second copy of the watcher.
            lowEdit.removeTextChangedListener(priceWatcher);
            highEdit.removeTextChangedListener(priceWatcher);
            lowEdit.addTextChangedListener(priceWatcher);
            highEdit.addTextChangedListener(priceWatcher);
            // setFilters replaces the whole filter array, so the ratio length filter is dropped
            // here, and the reverse happens in the type 2 branch.
            InputFilter inputFilter[] = new InputFilter[1];
            inputFilter[0] = priceLengthFilter;
            lowEdit.setFilters(inputFilter);
            highEdit.setFilters(inputFilter);

            lowEdit.removeTextChangedListener(ratioWatcher);
            highEdit.removeTextChangedListener(ratioWatcher);

            lowEdit.setHint("最低价");
            highEdit.setHint("最高价");
        } else if (type == 2) {
            lowEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            highEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

            InputFilter inputFilter[] = new InputFilter[1];
            inputFilter[0] = ratioLengthFilter;
            lowEdit.setFilters(inputFilter);
            highEdit.setFilters(inputFilter);

            lowEdit.removeTextChangedListener(ratioWatcher);
            highEdit.removeTextChangedListener(ratioWatcher);
            lowEdit.addTextChangedListener(ratioWatcher);
            highEdit.addTextChangedListener(ratioWatcher);
            lowEdit.removeTextChangedListener(priceWatcher);
            highEdit.removeTextChangedListener(priceWatcher);

            lowEdit.setHint("最低比例");
            highEdit.setHint("最高比例");
        }

        // The label always shows the selector's current text, whether or not it has been
        // confirmed.
        changeTypeText.setText(typeSelector.getSelectedContent());
    }


    /**
     * Forgets the stored filter and the typed text, and has the selector refresh its tabs. It
     * neither dismisses the popup nor calls the listener.
     */
    public void resetFilter() {
        lowEdit.setText("");
        highEdit.setText("");
        selectType = -1;
        minValue = -1;
        maxValue = -1;

        typeSelector.refreshTabs();
    }


    /**
     * Dismisses the popup in every case. Without a listener it returns before storing anything, so
     * the next shouPop restores the older filter. Type 0 is stored as -1, -1, -1, yet the listener
     * still receives 0, 0, 0.
     */
    public final void notifyFilter(int selectType, int min, int max) {
        popDismiss();

        if (selectListener == null) {
            return;
        }

        if (selectType == 0) {
            this.selectType = -1;
            minValue = -1;
            maxValue = -1;
        } else {
            this.selectType = selectType;
            minValue = min;
            maxValue = max;
        }

        selectListener.onFilterSelected(selectType, min, max);
    }


    /**
     * Also runs applyTypeSettings once, so the inputs get the input type, filter and watcher of
     * the selector's initial type before the first show.
     */
    public DiscussFilterPop setOnSelectListener(FilterSelectListener selectListener) {
        this.selectListener = selectListener;
        applyTypeSettings();
        return this;
    }


    /**
     * Restores the stored filter on every opening. A stored type of 1 or 2 becomes selector index
     * 0 or 1, and -1 is passed on as -2. applyTypeSettings then clears both fields, and the saved
     * bounds are written back only if both are above 0. A stored range of 0 to 500 reopens with
     * empty fields, while 20 to 500 reopens filled in.
     */
    @Override
    public void shouPop(View parent) {
        super.shouPop(parent);

        LogUtil.debug("saveSelectType", "saveSelectType:" + selectType);

        typeSelector.setSelectType(selectType - 1);
        applyTypeSettings();

        if (selectType == 1) {
            if (minValue > 0 && maxValue > 0) {
                String minStr = minValue + "";
                String maxStr = maxValue + "";
                lowEdit.setText(minStr);
                highEdit.setText(maxStr);
            }
        } else if (selectType == 2) {
            if (minValue > 0 && maxValue > 0) {
                String minStr = minValue + "";
                String maxStr = maxValue + "";
                lowEdit.setText(minStr);
                highEdit.setText(maxStr);
            }
        }

        changeTypeText.setText(typeSelector.getSelectedContent());
    }

    /**
     * Names the type currently chosen in the selector, which may not be confirmed yet; any type
     * other than 1 or 2 gives an empty string.
     */
    public String getTypeName() {
        int type = typeSelector.getSelectedType();
        if (type == 1) {
            return "底价差额";
        } else if (type == 2) {
            return "议价下调比例";
        }
        return "";
    }

    public int getSelectType() {
        return selectType;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * type is 0 with min and max 0 when the filter is cleared; otherwise it is 1 or 2, with the
     * entered bounds.
     */
    public interface FilterSelectListener {
        void onFilterSelected(int type, int minValue, int maxValue);
    }
}
