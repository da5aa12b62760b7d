/*
 * Shows a small dropdown with three buttons (all, succeeded, failed). A tap records the choice as
 * code 0, 2 or 3, marks only that button selected, tells the listener and closes. The callback
 * carries no value, so listeners read the code through getSelectedFilter.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.StatusFilterPopBinding;
import app.util2.DimenUtils;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterPopup extends BasePopWindow implements View.OnClickListener {

    public StatusFilterPopBinding binding;
    public FilterListener listener;
    /**
     * 0 means all, 2 succeeded, 3 failed; this class never sets 1.
     */
    public int selectedFilter = 0;

    /**
     * Fixed 128dp width, height wrapping the buttons, and no show animation.
     */
    public FilterPopup(Context context) {
        super(context);
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setWidth((int) DimenUtils.dpToPx(128.0F));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The binding must be inflated before updateSelection, which touches its buttons.
     */
    @Override
    public View createView() {
        binding = StatusFilterPopBinding.inflate(LayoutInflater.from(context));
        updateSelection(0);
        bindClicks();
        return binding.getRoot();
    }

    public void bindClicks() {
        binding.btnAll.setOnClickListener(this);
        binding.btnSucceed.setOnClickListener(this);
        binding.btnFailed.setOnClickListener(this);
    }

    /**
     * The new code is stored before notifySelected, so the listener reads the updated value. A tap
     * on an unknown id still notifies and closes, with the filter unchanged.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_all) {
            updateSelection(0);
        } else if (v.getId() == R.id.btn_succeed) {
            updateSelection(2);
        } else if (v.getId() == R.id.btn_failed) {
            updateSelection(3);
        }
        notifySelected();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Other values are stored but leave the button states as they were.
     */
    public final void updateSelection(int v) {
        selectedFilter = v;
        switch (v) {
            case 2: {
                binding.btnAll.setSelected(false);
                binding.btnSucceed.setSelected(true);
                binding.btnFailed.setSelected(false);
                break;
            }
            case 3: {
                binding.btnAll.setSelected(false);
                binding.btnSucceed.setSelected(false);
                binding.btnFailed.setSelected(true);
                break;
            }
            case 0: {
                binding.btnAll.setSelected(true);
                binding.btnSucceed.setSelected(false);
                binding.btnFailed.setSelected(false);
                break;
            }
        }
    }

    /**
     * Drops down below the anchor view.
     */
    @Override
    public void show(View anchor) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onShown() {

    }

    public static FilterPopup create(Context context) {
        return new FilterPopup(context);
    }

    public interface FilterListener {

        void onFilterChanged();
    }

    /**
     * Returns this for chaining; null removes the listener.
     */
    public FilterPopup setOnSelectListener2(FilterListener listener) {
        this.listener = listener;
        return this;
    }

    public final void notifySelected() {
        if (listener == null) {
            return;
        }
        listener.onFilterChanged();
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * Restores code 0 and the "all" highlight without notifying the listener.
     */
    public void resetFilter() {
        updateSelection(0);
    }
}
