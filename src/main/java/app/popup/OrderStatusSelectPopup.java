/*
 * Drop-down list of order statuses that opens below its anchor, or above it when there is not
 * enough room below. The constructor inflates the content, keeps the views and attaches an
 * OrderStatusAdapter, which holds the statuses, the selection and the listener that the public
 * methods forward to. On showing, the popup measures its own height and the space under the anchor
 * and picks a side. It then adjusts the list's margins and swaps the card background to match that
 * side.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.List;

import app.adapter.OrderStatusAdapter;

import app.util2.LogUtil;
import app.util2.DimenUtils;

/**
 * 交易订单筛选状态 - 订单状态选择悬浮框
 */
public class OrderStatusSelectPopup extends PopupWindow {

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;

    public RecyclerView recyclerView;

    public OrderStatusAdapter adapter;

    public OrderStatusSelectPopup(Context context) {
        super(context);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(null);

        // 获取布局实体对象
        View root =  LayoutInflater.from(context).inflate(R.layout.pop_window_order_status_select,
                null, false);
        setContentView(root);

        bindViews(root);

        setupRecycler();

        onInit();
    }

    public final void onInit(){

    }

    /**获取当前控件距离底部的距离*/
    public final int measureMinimumSpacing(View anchor) {
        // Each missing piece returns -1, which showAsDropDown treats as unknown space, so the
        // popup opens below.
        if (anchor == null || anchor.getContext() == null) return -1;
        if (anchor.getContext().getResources() == null) return -1;
        if (anchor.getContext().getResources().getDisplayMetrics() == null) return -1;
        int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels;
        // 获取锚点在屏幕的位置
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int locationTop = location[1];
        int locationBottom = locationTop + anchor.getHeight();

        // 距离屏幕底部的距离
        int bottomSpacing = screenHeight - locationBottom;
        LogUtil.debug("OrderStatusSelectPopWindow", "locationTop = " + locationTop + " - locationBottom = " + locationBottom + " - screenHeight = " + screenHeight + " - bottomSpace = " + bottomSpacing);
        return bottomSpacing;
    }

    /** 测量PopupWindow的高度*/
    public final int measurePopupHeight() {
        int measureHeight = -1;
        View contentView = getContentView();
        if (contentView != null) {
            // 0 is an UNSPECIFIED MeasureSpec, so the content reports its natural height without a
            // parent limit.
            contentView.measure(0, 0);
            measureHeight = contentView.getMeasuredHeight();
            LogUtil.debug("OrderStatusSelectPopWindow","measureHeight = " + measureHeight);
        }
        // Stays -1 when there is no content view, which keeps the popup below its anchor.
        return measureHeight;
    }

    /**查找控件*/
    public final void bindViews(View root){
        mainLayout  = root.findViewById(R.id.id_order_status_select_main_layout);
        innerLayout = root.findViewById(R.id.id_order_status_select_inner_layout);
        recyclerView = root.findViewById(R.id.id_order_status_select_recycler);
    }

    /**初始化列表和适配器*/
    public final void setupRecycler(){
        adapter = new OrderStatusAdapter();
        // 进行控件的初始化配置
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

    }

    /**获取选中的 item 位置*/
    public int getSelectedPosition(){
        return adapter.getSelectedStatus();
    }

    /**获取选中的 item text*/
    public String getSelectedText(){
        return adapter.getSelectedStatusText();
    }

    /**设置数据*/
    public void setStatuses(List<Integer> orderStatusList){
        adapter.setStatuses(orderStatusList);
    }

    /**设置 item 点击结果监听*/
    public void setOnItemSelectListener(OrderStatusAdapter.OnStatusChangeListener listener){
        adapter.setOnStatusChangeListener(listener);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // 计算PopWindow的位置
        int popMeasureHeight = measurePopupHeight();
        int bottomSpacing = measureMinimumSpacing(anchor);
        LogUtil.debug("OrderStatusSelectPopWindow", "popMeasureHeight = " + popMeasureHeight + " - bottomSpace = " + bottomSpacing);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();

        // Opens above only when both measurements succeeded and the popup is taller than the space
        // below; any failed measurement falls back to below. A positive spacing also guarantees
        // the anchor is non-null here.
        if (popMeasureHeight > 0 && bottomSpacing > 0 && popMeasureHeight > bottomSpacing){
            // popWindow 的显示位置（在父控件的上面显示）
            super.showAsDropDown(anchor, xOff, -(popMeasureHeight + anchor.getHeight() - ((int)DimenUtils.dpToPx(6))), gravity);

            // The margins are changed after the window is shown, and requestLayout applies them to
            // the list.
            layoutParams.topMargin = (int)DimenUtils.dpToPx(19);
            layoutParams.bottomMargin = (int)DimenUtils.dpToPx(29);
            recyclerView.requestLayout();

            // Three or more items use the long background variant. Above the anchor the down
            // drawables are used, and below it the up ones.
            if(adapter.getItemCount() >= 3){
                innerLayout.setBackground(ContextCompat.getDrawable(mainLayout.getContext(), R.mipmap.spinner_back_long_down));
            }else {
                innerLayout.setBackground(ContextCompat.getDrawable(mainLayout.getContext(), R.mipmap.spinner_back_down));
            }
        } else {
            // popWindow 显示在父控件的下方
            super.showAsDropDown(anchor, xOff, (int) -DimenUtils.dpToPx(6), gravity);

            // Below the anchor the popup was pulled up 6 dp over the anchor's bottom edge, and the
            // list gets a larger top margin and a smaller bottom margin than when it opens above.
            layoutParams.topMargin = (int)DimenUtils.dpToPx(27);
            layoutParams.bottomMargin = (int)DimenUtils.dpToPx(19);
            recyclerView.requestLayout();

            if(adapter.getItemCount() >= 3){
                innerLayout.setBackground(ContextCompat.getDrawable(mainLayout.getContext(), R.mipmap.spinner_back_long_up));
            }else {
                innerLayout.setBackground(ContextCompat.getDrawable(mainLayout.getContext(), R.mipmap.spinner_back_up));
            }
        }
    }
}
