/*
 * A drop-down popup window that lists four time-range filters and tracks which one is selected.
 * The constructor sets up the window, then the list and its adapter, then the click handlers, in
 * that order because each step uses what the one before it created. Tapping a row marks that tab
 * selected, refreshes the adapter, calls the DismissListener and closes the window; callers then
 * read the choice with getSelectedText or getSelectedIndex. Tapping the background closes the
 * window without calling the listener.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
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
import app.dialog.ListDividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TimeFilterPopup extends PopupWindow {

    public View contentView;

    public ConstraintLayout mainLayout;
    public RecyclerView recyclerView;

    public TimeFilterAdapter adapter;

    /**
     * The adapter is built on this same list, and onItemClick changes selection here before
     * passing the list back to the adapter.
     */
    public List<FilterTab> tabs = new ArrayList<>();

    // 关闭监听
    public DismissListener listener;

    public interface DismissListener {
        void onDismiss();
    }

    public TimeFilterPopup(Context context) {
        super(context);
        this.initContentView(context);
        this.initViews(context);
        // setListeners needs both mainLayout and adapter, which initViews creates.
        this.setListeners();
    }

    public final void initContentView(Context context) {

        this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_mine_discuss_record_time_filter_layout, null);

        this.setContentView(this.contentView);
        this.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Color 0 gives a fully transparent background. With focusable and outside-touchable also
        // set, touches outside the window close it.
        this.setBackgroundDrawable(new ColorDrawable(0));

    }

    public final void initViews(Context context) {

        mainLayout = contentView.findViewById(R.id.pop_layout);

        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int dividerColor = context.getResources().getColor(R.color.gray_F0F0F0);
        ListDividerDecoration decoration = new ListDividerDecoration(dividerColor, 1);
        recyclerView.addItemDecoration(decoration);

        // The adapter needs recyclerView, which is found above.
        this.initAdapter();

    }

    public final void initAdapter() {
        this.initTabs();
        adapter = new TimeFilterAdapter(tabs);
        this.recyclerView.setAdapter(adapter);
    }

    public final void initTabs() {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        tabs.clear();

        FilterTab tab = new FilterTab();
        tab.content = "近1个月";
        tab.isSelect = true;
        // type runs 1 to 4 in list order, the same numbers getSelectedIndex returns.
        tab.type=1;
        tabs.add(tab);

        tab = new FilterTab();
        tab.content = "近3个月";
        tab.isSelect = false;
        tab.type=2;
        tabs.add(tab);

        tab = new FilterTab();
        tab.content = "近6个月";
        tab.isSelect = false;
        tab.type=3;
        tabs.add(tab);

        tab = new FilterTab();
        tab.content = "近1年";
        tab.isSelect = false;
        tab.type=4;
        tabs.add(tab);

    }

    public final void setListeners() {
        this.mainLayout.setOnClickListener(this::onBackgroundClick);

        // This is wired after initAdapter, so adapter is non-null here.
        this.adapter.setOnItemClickListener(this::onItemClick);
    }

    @SensorsDataInstrumented
    private void onBackgroundClick(View view) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        // Sets isSelect on the tab at position and clears it on the others, so the previous choice
        // is dropped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (position == i) {
                tabs.get(i).isSelect = true;
            } else {
                tabs.get(i).isSelect = false;
            }
        }

        this.adapter.setList(tabs);

        // The listener is called before dismiss, so it can read the new selection while the window
        // is still showing.
        if (listener != null) this.listener.onDismiss();

        this.dismiss();
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public String getSelectedText() {

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelect) return tabs.get(i).content;
        }

        // The fallback when nothing is selected, which is the first tab's text.
        return "近1个月";
    }

    public int getSelectedIndex() {
        for (int i = 0; i < tabs.size(); i++) {
            // Returns a 1-based position. For example, the third tab (index 2) returns 3, which
            // equals its type.
            if (tabs.get(i).isSelect) return i + 1;
        }

        return 1;
    }

    /**
     * 展示
     *
     * @param parentView 父View
     */
    public void showAt(View parentView, int xOff, int yOff) {
        // xOff and yOff shift the window from its default position below parentView.
        this.showAsDropDown(parentView, xOff, yOff);
    }

}
