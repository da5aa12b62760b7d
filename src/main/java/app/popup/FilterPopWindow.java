/*
 * Drop-down list for choosing between two filter tabs, shown as a wrap-content PopupWindow. The
 * constructor must inflate the content view first, then find the views and build the adapter over
 * filterTabs, and only then bind listeners, because each step reads fields the previous one set.
 * Picking an item marks it as the single selected tab, refreshes the adapter, notifies
 * OnSelectListener and dismisses. Callers read the choice back through getSelectedContent or
 * getSelectedType.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.FilterTab;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TimeFilterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.ListDividerDecoration;
import app.util2.LogUtil;

public class FilterPopWindow extends PopupWindow {

    public View rootView;
    public ConstraintLayout popLayout;
    public RecyclerView recyclerView;
    public TimeFilterAdapter adapter;
    /**
     * Handed to the adapter at construction. Each tab's isSelect flag holds the selection, and
     * every update path sets exactly one flag or none.
     */
    public List<FilterTab> filterTabs = new ArrayList<>();
    public OnSelectListener selectListener;

    public FilterPopWindow(Context context) {
        super(context);
        initContentView(context);
        initViews(context);
        bindListeners();
    }

    /**
     * Loops over the clicked adapter's item count while writing into filterTabs, setting only the
     * tapped index to selected.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
        for (int i = 0; i < clickedAdapter.getData().size(); i++) {
            if (position == i) {
                filterTabs.get(i).isSelect = true;
            } else {
                filterTabs.get(i).isSelect = false;
            }
        }
        adapter.setList(filterTabs);
        if (selectListener != null) {
            selectListener.onSelected();
        }
        dismiss();
    }

    public String getSelectedContent(){
        for (int i = 0; i < filterTabs.size(); i++) {
            if (filterTabs.get(i).isSelect){
                return filterTabs.get(i).content;
            }
        }
        // Fallback when no tab is selected, for example after setSelectType with an index past the
        // end of the list; it equals the first tab's text.
        return "底价差额";
    }

    public final void initContentView(Context context) {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.pop_auction_discuss_filter_type_change_layout, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background together with outside touchability lets a tap outside the
        // window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public final void initAdapter() {
        loadTabs();
        adapter = new TimeFilterAdapter(filterTabs);
        recyclerView.setAdapter(adapter);
    }

    public final void loadTabs() {
        // Clearing first means each call restores exactly two tabs with the first one selected,
        // discarding any earlier choice.
        filterTabs.clear();

        FilterTab recentTab = new FilterTab();
        recentTab.content = "底价差额";
        recentTab.isSelect = true;
        recentTab.type = 1;
        filterTabs.add(recentTab);

        FilterTab allTab = new FilterTab();
        allTab.content = "议价下调比例";
        allTab.isSelect = false;
        allTab.type = 2;
        filterTabs.add(allTab);
    }

    public final void initViews(Context context) {
        popLayout = rootView.findViewById(R.id.pop_layout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int divider = context.getResources()
                .getColor(R.color.gray_F0F0F0);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(divider, 1);
        recyclerView.addItemDecoration(listDividerDecoration);
        initAdapter();
    }

    public void refreshTabs() {
        loadTabs();
        adapter.setList(filterTabs);
    }

    /**
     * The argument is used as a list index, not a tab type. 0 selects the first tab and 1 the
     * second, a negative value is ignored, and 2 or more clears every flag, so getSelectedType
     * then reports 1.
     */
    public void setSelectType(int type) {
        LogUtil.debug("saveSelectType", "type:" + type);
        if (type < 0) return;
        updateSelection(type);
    }

    public final void bindListeners() {
        popLayout.setOnClickListener(this::onBackgroundClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void updateSelection(int index) {
        // 更新选中状态
        for (int i = 0; i < filterTabs.size(); i++) {
            if (i == index) {
                filterTabs.get(i).isSelect = true;
            } else {
                filterTabs.get(i).isSelect = false;
            }
        }
        adapter.setList(filterTabs);
    }

    @SensorsDataInstrumented

    private void onBackgroundClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int getSelectedType() {
       // The type is derived from the selected tab's text rather than its type field: the first
       // tab's text gives 1, and anything else gives 2.
       if (getSelectedContent().equals("底价差额")) {
           return 1;
       }
       return 2;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void showAt(View anchorView, int xoff, int yoff) {
        showAsDropDown(anchorView, xoff, yoff);
    }

    public interface OnSelectListener {
        void onSelected();
    }
}
