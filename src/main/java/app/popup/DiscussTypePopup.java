/*
 * Offers a drop-down choice between two discussion lists, 待议价 (type 1, selected at start) and 议价记录
 * (type 2), shown in a RecyclerView under an anchor view. The constructor inflates the content,
 * then builds the tab list and adapter, then wires the listeners. That order matters because
 * setListeners uses the adapter. Picking a row makes it the only selected tab, refreshes the list,
 * calls the optional OnSelectListener and closes the window. The caller then reads the choice
 * through getSelectedContent or getSelectedType.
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

public class DiscussTypePopup extends PopupWindow {
    /**
     * The callback carries no data, so the new choice has to be read back through the getters.
     */
    public interface OnSelectListener {
        void onSelected();
    }

    public OnSelectListener listener;
    public View rootView;

    public ConstraintLayout popLayout;

    public RecyclerView recyclerView;
    public TimeFilterAdapter adapter;

    /**
     * Shared tab list: the adapter is built from it, and the selection getters read its isSelect
     * flags.
     */
    public List<FilterTab> tabs = new ArrayList<>();

    public DiscussTypePopup(Context context) {
        super(context);

        initContentView(context);
        initViews(context);
        setListeners();
    }

    public final void initContentView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.pop_mine_auction_discuss_type_change_layout, null);
        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background lets only the inflated layout show.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public final void initViews(Context context) {
        popLayout = rootView.findViewById(R.id.pop_layout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        initAdapter();
    }

    public final void initAdapter() {
        initTabs();
        adapter = new TimeFilterAdapter(tabs);
        recyclerView.setAdapter(adapter);
    }

    public final void initTabs() {
        // Clearing first keeps the list at exactly two tabs if this runs again.
        tabs.clear();

        FilterTab tab = new FilterTab();
        tab.content = "待议价";
        tab.isSelect = true;
        tab.type = 1;
        tabs.add(tab);

        tab = new FilterTab();
        tab.content = "议价记录";
        tab.isSelect = false;
        tab.type = 2;
        tabs.add(tab);
    }

    public final void setListeners() {
        popLayout.setOnClickListener(this::onPopLayoutClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int index) {
        // Exactly one tab ends up selected. For index 1, tab 0 is cleared and tab 1 is set, so
        // getSelectedType then returns 2.
        for (int i = 0; i < baseAdapter.getData().size(); i++) {
            if (index == i) {
                tabs.get(i).isSelect = true;
            } else {
                tabs.get(i).isSelect = false;
            }
        }

        adapter.setList(tabs);

        if (listener != null) {
            listener.onSelected();
        }

        dismiss();
    }

    @SensorsDataInstrumented
    private void onPopLayoutClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public String getSelectedContent() {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelect) {
                return tabs.get(i).content;
            }
        }

        // Falls back to the first tab's label when no tab is flagged, which matches the default
        // selection.
        return "待议价";
    }

    public int getSelectedType() {
        String selectedContent = getSelectedContent();
        // Maps back by label, so any content other than 待议价 counts as type 2.
        if (selectedContent.equals("待议价")) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchorView, int xOffset, int yOffset) {
        // Drops the window below anchorView, shifted by the given pixel offsets.
        showAsDropDown(anchorView, xOffset, yOffset);
    }
}
