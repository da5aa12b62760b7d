/*
 * Sort-option popup: a RecyclerView of SortBean items whose selection is reported through
 * SortSelectListener, after which the window closes. createView() inflates the layout and finds
 * the views. The constructor then binds the outside-tap dismissal and builds the adapter, so those
 * views must exist by the time super() returns. userSelected records whether the current choice
 * came from a tap rather than from resetSelection().
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.SortBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.adapter.PriceSortAdapter;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

/**
 * 点击排序显示的弹窗
 */
public class PriceSortPopWindow extends PriceSortBasePop {
    public ConstraintLayout outsideLayout;
    public ConstraintLayout innerLayout;
    public PriceSortAdapter sortAdapter;
    public RecyclerView recyclerView;
    public SortSelectListener listener;
    /**
     * Set to true only by a tap, through notifySelected, and cleared by resetSelection().
     */
    public boolean userSelected = false;

    public PriceSortPopWindow(Context context) {
        super(context);
        bindListeners();
        setupRecyclerView();
    }



    public final void setupRecyclerView() {
        // Animation 0 turns off the window animation; show() animates the inner panel itself
        // instead.
        setAnimationStyle(0);
        sortAdapter = new PriceSortAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnSelectedListener((position, value) -> onSortSelected(position, value));
    }

    /**
     * Reports the choice first, then closes after a short delay instead of inside the adapter's
     * callback.
     */
    private void onSortSelected(int position, boolean value) {
        notifySelected(position, value);
        notifyPosition(1);
        dismissDelayed();
    }

    public int getSelectedPosition() {
        return sortAdapter.getSelectedId();
    }

    public String getSelectedText() {
        return sortAdapter.getSelectedName();
    }

    public int getItemCount() {
        return sortAdapter.getItemCount();
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    public void notifySelected(int sortId, boolean value) {
        // The flag is set before the listener check, so a tap counts as a user selection even when
        // nobody is listening.
        userSelected = true;
        if (listener == null) {
            return;
        }
        LogUtil.debug("PriceSortPopWindow","position = " + sortId);
        listener.onSelect(sortId, value);
    }

    public final void dismissDelayed() {
        // Without the outer layout there is no view to post on, so the window closes at once.
        // Otherwise it closes 20 ms later.
        if (outsideLayout == null) {
            dismiss();
            return;
        }
        outsideLayout.postDelayed(this::dismiss, 20);
    }

    public void bindListeners() {
        outsideLayout.setOnClickListener(this::onOutsideClick);
        // The tracking-only listener still makes the inner panel clickable, so taps on it don't
        // reach the outer layout's dismissal.
        innerLayout.setOnClickListener(PriceSortPopWindow::onInnerClick);
    }

    @Override
    public View createView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_price_order, null, false);
        outsideLayout = (ConstraintLayout) rootView.findViewById(R.id.id_price_order_outside_layout);
        innerLayout = (ConstraintLayout) rootView.findViewById(R.id.id_price_order_inner_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_sort_pop_recycler);
        innerLayout.setBackground(DrawableUtils.topRoundedSolid(context.getResources().getColor(R.color.white), 16));
        return rootView;
    }

    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setSortList(List<SortBean> list) {
        sortAdapter.setItems(list);
    }

    public void resetSelection() {
        userSelected = false;
        // Selects the first option again and marks the choice as not made by the user.
        sortAdapter.setSelectedPosition(0);
    }

    public PriceSortPopWindow setListener(SortSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(View anchor) {
        // The panel animation starts before the window is shown.
        startAnimation2(innerLayout);
        super.show(anchor);
    }

    @Override
    public void onShown() {
    }


    //弹窗的点击事件
    public interface SortSelectListener {
        void onSelect(int sortId, boolean value);
    }
}
