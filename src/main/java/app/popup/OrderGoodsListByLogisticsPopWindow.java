/*
 * Bottom-sheet list of the goods shipped under one logistics record. A ConcatAdapter shows the
 * LogisticsAdapter2 content first, then OrderSimpleAdapter, then NoMoreDataAdapter. Callers
 * configure LogisticsAdapter2 through the chained setters and feed pages with setGoodsList or
 * appendGoods. Pull-down refresh is disabled. Load-more and the confirm-receipt button both report
 * through ActionListener: action 1 asks for the next page, and action 2 carries the express
 * number. setItemCount decides whether the bottom confirm bar is shown.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import app.adapter.AfterSaleGoodsAdapter;
import app.adapter.LogisticsAdapter2;
import app.adapter.NoMoreDataAdapter;
import app.adapter.OrderSimpleAdapter;

import app.util2.DrawableUtils;
import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class OrderGoodsListByLogisticsPopWindow extends FullScreenPop {
    /**
     * Set by the caller through setItemCount. It is separate from the adapter's own data count,
     * which getGoodsCount returns.
     */
    public int itemCount;

    public MySmartRefreshLayout refreshLayout;
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView titleText;
    public ImageView closeImage;
    public RecyclerView recyclerView;
    public ConstraintLayout bottomLayout;
    public TextView confirmButton;
    public LogisticsAdapter2.ActionListener listener;
    /**
     * Final initializers run after super() returns and before setupViews(), so both adapters exist
     * when the ConcatAdapter is built.
     */
    public final OrderSimpleAdapter itemSource = new OrderSimpleAdapter();
    public final NoMoreDataAdapter itemBinder = new NoMoreDataAdapter();
    public LogisticsAdapter2 logisticsManager;

    public OrderGoodsListByLogisticsPopWindow(Context context) {
        super(context);
        // setupViews() dereferences the view fields directly, so bindViews() must already have
        // filled them.
        setupViews();
    }

    public OrderGoodsListByLogisticsPopWindow setGoodsList(List<AfterSaleInformationDTOList> list) {
        // Replaces the whole list and ends any running load-more animation.
        logisticsManager.replaceAfterSaleItems(list);
        finishRefresh();
        return this;
    }

    /**
     * One flag drives both the footer adapter's has-more state and the refresh layout's
     * no-more-data state. Expansion is also turned off in the logistics adapter.
     */
    public void setLoadingState(boolean isReset) {
        logisticsManager.setExpandable(false);
        itemBinder.setHasMore(isReset);
        //刷新数据的可加载
        refreshLayout.setNoMoreData(isReset);
        finishRefresh();
    }

    public OrderGoodsListByLogisticsPopWindow setListener(LogisticsAdapter2.ActionListener listener) {
        this.listener = listener;
        logisticsManager.setActionListener(listener);
        return this;
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_goods_list_for_logistics, null, false);
        bindViews(rootView);
        return rootView;
    }

    public final void updateBottomVisibility() {
        // The cast requires the refresh layout's parent to be a ConstraintLayout; any other parent
        // would make it throw.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
        // The confirm bar needs a non-blank express number and a positive itemCount. The 60 dp
        // margin keeps the list clear of the bar. Example: itemCount 0 hides the bar and zeroes
        // the margin even when an express number is set.
        if (!TextUtil.isBlankOrNullString(logisticsManager.getExpressNo()) && itemCount > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = (int) DimenUtils.dpToPx(60.0F);
        } else {
            bottomLayout.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        }

        // Applies the changed margin.
        refreshLayout.requestLayout();
    }


    public final void bindViews(View rootView) {
        mainLayout = (ConstraintLayout) rootView.findViewById(R.id.id_logistics_for_list_main_layout);
        innerLayout = (ConstraintLayout) rootView.findViewById(R.id.id_logistics_for_list_inner_layout);
        refreshLayout = (MySmartRefreshLayout) rootView.findViewById(R.id.id_logistics_refresh_layout);
        titleText = (TextView) rootView.findViewById(R.id.id_logistics_list_title_text);
        closeImage = (ImageView) rootView.findViewById(R.id.id_logistics_list_close_image);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_logistics_list_recycler);
        bottomLayout = (ConstraintLayout) rootView.findViewById(R.id.id_order_detail_new_express_bottom_layout);
        confirmButton = (TextView) rootView.findViewById(R.id.id_order_detail_new_confirm_express_receive_button);
        bindListeners();
    }

    public final void bindListeners() {
        // The outer layout dismisses on tap. The inner layout's tracking-only listener makes it
        // clickable, so taps on the sheet don't reach the outer layout.
        mainLayout.setOnClickListener(this::onOutsideClick);
        innerLayout.setOnClickListener(OrderGoodsListByLogisticsPopWindow::onInnerClick);
        closeImage.setOnClickListener(this::onCloseClick);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public final void setupViews() {
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation_bottom_Sheet);
        innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 16));
        titleText.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(mContext, R.color.white), 16));
        // Only load-more is used for paging, and its callback is onRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.useClassicsFooter();
        logisticsManager = new LogisticsAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter order here is the display order.
        recyclerView.setAdapter(new ConcatAdapter(logisticsManager, itemSource, itemBinder));
    }

    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        confirmReceive();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void confirmReceive() {
        String expressNo = logisticsManager.getExpressNo();
        LogUtil.debug("OrderDetailNewGoodsListByLogisticsPopWindow", "expressNo = " + expressNo);
        // Without an express number there is nothing to confirm, so nothing is reported.
        if (TextUtil.isBlankOrNullString(expressNo)) {
            return;
        }
        notifyResult(2, expressNo);
    }

    public final void notifyResult(int actionType, String data) {
        // Without a listener, both load-more and confirm events are dropped.
        if (listener == null) {
            return;
        }
        listener.onAction(actionType, data);
    }


    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefresh(RefreshLayout refresh) {
        //回调给接口加载下一页
        notifyResult(1, "");
    }

    public OrderGoodsListByLogisticsPopWindow setExpressInfo(ExpressInfo.ExpressAddBean expressInfo) {
        logisticsManager.setExpressInfo(expressInfo);
        return this;
    }

    public OrderGoodsListByLogisticsPopWindow setOrderInfo(AfterSaleGoodsAdapter.OnGoodsActionListener innerListener) {
        logisticsManager.setInnerListener(innerListener);
        return this;
    }

    public OrderGoodsListByLogisticsPopWindow setTypeId(int typeId) {
        logisticsManager.setInnerType(typeId);
        return this;
    }

    public OrderGoodsListByLogisticsPopWindow setOrderId(long orderId) {
        logisticsManager.setOrderId(orderId);
        return this;
    }


    public void setItemCount(int count) {
        // Setting the count re-evaluates the confirm bar immediately.
        this.itemCount = count;
        this.updateBottomVisibility();
    }

    public OrderGoodsListByLogisticsPopWindow clearGoods() {
        // Only the adapter list is cleared; itemCount and the bottom bar keep their current state.
        logisticsManager.clearAfterSaleItems();
        return this;
    }

    public OrderGoodsListByLogisticsPopWindow appendGoods(List<AfterSaleInformationDTOList> list) {
        logisticsManager.updateAfterSaleItems(list);
        this.finishRefresh();
        return this;
    }

    public void finishRefresh() {
        refreshLayout.finishLoadMore();
    }

    public String getExpressNo() {
        return logisticsManager.getExpressNo();
    }

    public int getGoodsCount() {
        return logisticsManager.getDataCount();
    }

    public ExpressInfo.ExpressAddBean getExpressInfo() {
        return logisticsManager.getExpressInfo();
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * The value is forwarded to the adapter as its bidding id.
     */
    public OrderGoodsListByLogisticsPopWindow setTimestamp(long biddingId) {
        logisticsManager.setBiddingId(biddingId);
        return this;
    }
}
