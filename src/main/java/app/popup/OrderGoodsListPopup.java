/*
 * Bottom-sheet style full-screen popup that lists the goods of one transaction page by page, under
 * a status header. Callers set the ids and adapter options through the chained setters, then show
 * the popup, which empties the goods list. loadNextPage never fetches while the list is empty, so
 * the first page has to come from a direct loadPage call, and the footer's load-more asks for
 * later pages. Each page is fetched on an IO thread through the activity's OrderDetailNewViewModel
 * and handed to handleListResult on the main thread. Dismissing disposes a request that is still
 * running.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AMSListTotalBean;
import com.dh.auction.ui.order.OrderDetailNewViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.AfterSaleGoodsAdapter;
import app.adapter.TransactionDetailAdapter;
import app.adapter.VideoExampleAdapter;

import io.reactivex.disposables.Disposable;

import app.binding.PopWindowTransactionDetailBinding;

/**
 * 用于展示交易详情订单列表弹窗
 */
public class OrderGoodsListPopup extends FullScreenPop {

    public PopWindowTransactionDetailBinding binding;

    /**
     * Holds the latest page request only. Each loadPage overwrites it, so dismissal can dispose
     * only the newest one.
     */
    public Disposable      disposable;

    public OrderDetailNewViewModel viewModel;
    public TransactionDetailAdapter goodsAdapter;
    public VideoExampleAdapter statusAdapter;
    public OrderGoodsListPopup(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public final void setupViews(){
        setFocusable(true);
        setAnimationStyle(R.style.Animation_bottom_Sheet);

        // mContext must be an AppCompatActivity or this cast throws. The ViewModel is scoped to
        // that activity, so the instance is shared with the activity's other users of the same
        // class.
        viewModel = new ViewModelProvider((AppCompatActivity) mContext).get(OrderDetailNewViewModel.class);

        // 刷新控件
        binding.slRefreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off, so only the footer's load-more drives paging.
        binding.slRefreshLayout.useClassicsFooter();
        binding.slRefreshLayout.setOnLoadMoreListener(this::onRefresh);

        // 设置RecyclerView
        goodsAdapter = new TransactionDetailAdapter();
        statusAdapter = new VideoExampleAdapter();

        // The status adapter comes first, so its items appear above the goods.
        ConcatAdapter adapter = new ConcatAdapter(statusAdapter, goodsAdapter);
        binding.rvGoods.setAdapter(adapter);

        // 点击监听
        binding.btnClose.setOnClickListener(this::onCloseClick);
        // A click on the root view, which backs the whole screen, dismisses the popup just like
        // the close button.
        binding.getRoot().setOnClickListener(this::onBottomClick);

        setPopDismissListener(new BaseFullScreenPopWindow.PopDismissListener() {
            @Override
            public void onDismiss(boolean dismiss) {
                try {
                    // Cancels an in-flight page request so that its result is not delivered to a
                    // dismissed popup.
                    if (disposable!= null && !disposable.isDisposed()){
                        disposable.dispose();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View initView() {
        // 设置填充的View
        binding = PopWindowTransactionDetailBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }

    public void loadPage(int pageNum, int pageSize) {
        // just emits a single value, so each call makes exactly one request. map runs the blocking
        // ViewModel call on an IO thread, and the result or error is handled on the main thread.
        disposable = io.reactivex.Observable.just("")
                .map((o) -> {
                    return requestGoodsPage(pageNum, pageSize, o);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    handleListResult(bean);
                }, (e) -> {
                    e.printStackTrace();
                    // On failure the footer is still released, so load-more can be triggered
                    // again.
                    binding.slRefreshLayout.finishLoadMore();
                });
    }

    public final void loadNextPage() {
        int count = goodsAdapter.getDataCount();
        // Loads more only while every page so far came back full. With 60 items, page 3 is
        // requested with size 30; with 45 or 0 items the footer is just stopped.
        if (count >= 30 && count % 30 == 0) {
            int page = count / 30 + 1;
            loadPage(page, 30);
        } else {
            binding.slRefreshLayout.finishLoadMore();
        }
    }

    public final void handleListResult(AMSListTotalBean result) {

        // The footer is stopped before the result check, so a failed response does not leave it
        // spinning.
        binding.slRefreshLayout.finishLoadMore();

        if (!"0000".equals(result.result_code)) {
            // 请求失败，不处理数据
            return;
        }

        // A pageNum below 1 leaves the list unchanged, but the no-more-data state below is still
        // updated.
        if (result.pageNum == 1) {
            goodsAdapter.addItems(result.dataList);
        } else if (result.pageNum > 1) {
            goodsAdapter.setItems(result.dataList);
        }

        int count = goodsAdapter.getDataCount();
        // With a total of 45 and 45 items loaded, no more data is reported and the footer stops
        // offering load-more.
        if (count >= result.total) {
            goodsAdapter.setLoading(true);
            binding.slRefreshLayout.setNoMoreData(true);
        } else {
            goodsAdapter.setLoading(false);
            binding.slRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void shouPop(View anchor) {
        // The goods list is cleared after the base show, so a reused popup starts empty until the
        // next page load.
        super.shouPop(anchor);

        // 需要将原来的数据移除
        goodsAdapter.clear();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBottomClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefresh(RefreshLayout event) {
        loadNextPage();
    }

    public String transactionId;
    public String saleOrderId;
    public String bizId;

    /**
     * Runs on the IO thread inside loadPage and sends the three id fields as they currently stand,
     * including values left over from earlier setters.
     */
    private AMSListTotalBean requestGoodsPage(int pageNum, int pageSize, String goodsName) throws Exception {
        return viewModel.getGoodsListByTransactionId(transactionId,saleOrderId,bizId,pageNum, pageSize);
    }

    public int getLoadedCount(){
        return goodsAdapter.getDataCount();
    }

    public OrderGoodsListPopup setGoodsId(long goodsId) {
        goodsAdapter.setGoodsId(goodsId);
        return this;
    }

    public OrderGoodsListPopup setOwnerId(long ownerId) {
        goodsAdapter.setOrderId(ownerId);
        return this;
    }

    public OrderGoodsListPopup setFilterEnabled(boolean enabled) {
        if (statusAdapter!= null)
            statusAdapter.setExampleVisible(enabled);
        return this;
    }

    /**
     * 设置参数（是采购单还是销售单）
     */
    public OrderGoodsListPopup setIdentifier(String identifier, boolean isSaleOrder) {
        // Only one of the two ids is written; the other keeps whatever value it had before.
        if (isSaleOrder)
            saleOrderId = identifier;
        else
            bizId = identifier;
        return this;
    }

    public OrderGoodsListPopup setTransactionId(String id) {
        // The same id goes out with every page request and is also handed to the status header.
        transactionId = id;
        if (statusAdapter!= null)
            statusAdapter.setOrderNo(id);
        return this;
    }

    public OrderGoodsListPopup setStatus(int type) {
        goodsAdapter.setType(type);
        return this;
    }

    public OrderGoodsListPopup setSortOption(AfterSaleGoodsAdapter.OnGoodsActionListener listener) {
        goodsAdapter.setListener(listener);
        return this;
    }

    public OrderGoodsListPopup setKeyword(String keyword) {
        goodsAdapter.setGoodsCountText(keyword);
        return this;
    }

}
