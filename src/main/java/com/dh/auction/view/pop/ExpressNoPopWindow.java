/*
 * Shows a full-height list picker. The constructor sizes the window and turns off its animation,
 * then init() attaches a vertical list adapter to the recycler found while inflating. Callers
 * chain setDataList and setOnItemClick to supply the strings and receive taps, then call showPop
 * to center it on a parent view. A tap outside the inner card dismisses it.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.ItemSimpleAdapter;

/**
 * UI展示:列表选择弹窗
 */
public class ExpressNoPopWindow extends BasePopWindowWrapper {

    private static final String TAG = "ExpressNoPopWindow";

    private RecyclerView noRecycler;

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;

    private ItemSimpleAdapter itemSimpleAdapter;

    /**
     * init() uses noRecycler, and only initView assigns it, so this relies on the view having been
     * inflated during super(context). The height and animation settings are skipped when the base
     * window is absent, but init() still runs.
     */
    public ExpressNoPopWindow(Context context) {
        super(context);
        if (basePopWindow != null) {
            basePopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            basePopWindow.setAnimationStyle(0);
        }
        init();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_express_list, null, false);
        mainLayout = view.findViewById(R.id.id_express_main_layout);
        innerLayout = view.findViewById(R.id.id_express_inner_layout);

        noRecycler = view.findViewById(R.id.id_express_recycler);
        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {

        mainLayout.setOnClickListener(v -> {
            popDismiss();
        });

        // 拦截内部点击，避免触发外层关闭
        innerLayout.setOnClickListener(v -> {

        });

    }

    /**
     * Returns this in every case so calls can chain. The null guard only matters before init() has
     * created the adapter, and then the listener is dropped without notice.
     */
    public ExpressNoPopWindow setOnItemClick(ItemSimpleAdapter.OnItemClick onItemClick) {
        if (itemSimpleAdapter == null) {
            return this;
        }
        itemSimpleAdapter.setOnItemClick(onItemClick);
        return this;
    }

    private void init() {
        itemSimpleAdapter = new ItemSimpleAdapter();
        noRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        noRecycler.setAdapter(itemSimpleAdapter);
    }

    /**
     * The array goes straight to the adapter. Like the item-click setter, it is ignored if the
     * adapter does not exist yet.
     */
    public ExpressNoPopWindow setDataList(String[] dataList) {
        if (itemSimpleAdapter == null) {
            return this;
        }
        itemSimpleAdapter.setDataList(dataList);
        return this;
    }

    @Override
    public void showPop(View parentView) {
        if (basePopWindow == null) {
            return;
        }
        // Centered on the parent with zero offsets. With MATCH_PARENT height, the outer layout
        // covers the full height and catches outside taps.
        basePopWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initHeight(View view, WindowManager windowManager) {

    }

    @Override
    protected void onShowPop() {

    }
}
