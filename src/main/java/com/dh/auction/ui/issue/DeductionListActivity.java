/*
 * Shows a paged list of pending deduction items, lets the user pick some, and pays them from the
 * seller wallet or sends the user to recharge it. Each load asks the view model for one page and
 * also for the wallet. The two replies arrive separately through LiveData: onWaitPayLoaded appends
 * or replaces rows, and onWalletLoaded stores the wallet. Every selection change recomputes the
 * selected total in fen and compares it with the wallet balance, also in fen, to drive the
 * all-check icon, the total text and the shortfall tip. Paying hands the selected record numbers
 * to DeductionPayResultActivity, while a shortfall opens a recharge web page for the missing
 * amount.
 */
package com.dh.auction.ui.issue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DeductionListBean;
import com.dh.auction.bean.NewWallet;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.view.MySmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.adapter.SellerPayAdapter;
import app.binding.WaitPayBinding;
import app.net.ApiUrls;
import app.popup.OrderCancelConfirmPopWindow;
import app.tracking.OrderTrack;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;


import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;

public class DeductionListActivity extends WaitPayBaseView implements OnItemChildClickListener, OnItemClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * One-based page requested next. onLoadMore raises it before loading, and a failed load-more
     * lowers it again so the next attempt asks for the same page.
     */
    public int pageIndex = 1;
    /**
     * True for a pull-to-refresh or resume load and false for load-more; onWaitPayLoaded uses it
     * to choose between replacing the rows and appending them.
     */
    public boolean isFresh = false;
    public WaitPayViewModel waitPayViewModel;
    public SellerPayAdapter sellerPayAdapter;
    /**
     * Backing rows handed to the adapter in initAdapter. The code changes this list in place and
     * then calls notifyDataSetChanged, and every selection total is read from it.
     */
    public List<DeductionListBean.DataDTO.ItemsDTO> waitPayPriceInfoList = new ArrayList<>();
    public MySmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public WaitPayBinding waitPayBinding = null;
    public ImageView allCheck;
    public TextView payButton;
    /**
     * Last wallet reply. onWalletLoaded stores it even when null, so after a failed reply
     * checkBalanceAndPay refuses to pay and getSellerAvailBal reports 0.
     */
    public NewWallet newWallet = null;
    public TextView shortText;
    public ConstraintLayout rootContainer;
    public View emptyView;
    /**
     * Marker added under the rows only once every item up to the server total has been loaded.
     */
    public View footerView = null;
    /**
     * Built and styled on first use in showRechargeDialog, then reused for later shows.
     */
    public OrderCancelConfirmPopWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are taken from the binding, so it is read first. The adapter must exist before the
        // LiveData callbacks use it and before setListener attaches listeners to it.
        waitPayBinding = getBinding();
        initViews();
        initAdapter();
        observeLiveData();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 and replaces the rows when the reply
        // arrives. The progress shown here is hidden only by onWalletLoaded with a non-null
        // wallet.
        showProgressMain(true,rootContainer);
        isFresh = true;
        pageIndex = 1;
        loadData();
    }

    public final void onWaitPayLoaded(DeductionListBean deductionPayData) {
        refreshLayout.finishRefresh();
        // Pull-up loading stays off on the refresh layout; paging is driven by the adapter's
        // load-more module below.
        refreshLayout.setEnableLoadMore(false);
        if (deductionPayData == null) {
            // A null reply on load-more undoes the page increment so the same page is retried. On
            // refresh nothing changes and the old rows stay.
            if (!isFresh) {
                pageIndex--;
                sellerPayAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        if (deductionPayData.data != null) {
            // A refresh clears the rows only once a reply with data has arrived, so the old rows
            // stay visible while it is in flight.
            if (isFresh) {
                pageIndex = 1;
                waitPayPriceInfoList.clear();
            }
            if (deductionPayData.data.items != null) {
                List<DeductionListBean.DataDTO.ItemsDTO> list = deductionPayData.data.items;
                waitPayPriceInfoList.addAll(list);
                sellerPayAdapter.notifyDataSetChanged();
                // The end-of-list footer is dropped on every page and added back below only when
                // the list is complete.
                sellerPayAdapter.removeAllFooterView();

                // 界面不显示任何数据
                if(waitPayPriceInfoList.size() == 0) {
                    sellerPayAdapter.setEmptyView(emptyView);
                }

                // 数据加载完整
                if (waitPayPriceInfoList.size() >= deductionPayData.data.total) {
                    sellerPayAdapter.getLoadMoreModule().loadMoreEnd();
                    sellerPayAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    sellerPayAdapter.addFooterView(footerView);
                } else {
                    sellerPayAdapter.getLoadMoreModule().loadMoreComplete();
                    sellerPayAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
            }
            // 联动底部
            updateFooterVisibility();
            // 全选变化
            updateCheckIcon(isAllSelected());
            // 合计变化
            refreshPayAmount();
        } else {
            // A reply without data is an error that carries a message; load-more rolls back its
            // page as in the null case.
            if (isFresh) {
                refreshLayout.finishRefresh();
            } else {
                pageIndex--;
                sellerPayAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showCenterToast(deductionPayData.message);
        }
    }

    public final void onWalletLoaded(NewWallet wallet) {
        newWallet = wallet;
        if (newWallet == null) {
            return;
        }
        // The progress overlay from onResume is hidden when the wallet arrives, not when the list
        // does.
        showProgressMain(false,rootContainer);
        handleWallet(wallet);
    }

    public final void loadData() {
        // Every call, including load-more, also re-reads the wallet, so the balance is refreshed
        // with each page.
        int pageSize = 30;
        // 查询列表
        waitPayViewModel.getList(pageSize, pageIndex);
        // 查询钱包余额
        waitPayViewModel.getUserWalletInfo();
    }

    public final void updateFooterVisibility() {
        // Both bottom bars follow whether any row is loaded, not whether any row is selected.
        if (waitPayPriceInfoList != null && waitPayPriceInfoList.size() != 0) {
            // 显示底部
            setFooterVisible(true);
            setPayBarVisible(true);
        } else {
            // 隐藏底部
            setFooterVisible(false);
            setPayBarVisible(false);
        }
    }

    public final void updateCheckIcon(boolean isCheck) {
        if (isCheck) {
            allCheck.setImageResource(R.mipmap.check_icon_select);
        } else {
            allCheck.setImageResource(R.mipmap.check_icon_normal);
        }
    }

    public final void initViews() {
        // Only fetches views and creates the view model. The empty and footer views are inflated
        // without a parent because the adapter attaches them later.
        waitPayViewModel = new WaitPayViewModel();
        refreshLayout = waitPayBinding.scrollView;
        recyclerView = waitPayBinding.recyclerView;
        allCheck = waitPayBinding.allCheck;
        shortText = waitPayBinding.rechargeText;
        rootContainer = waitPayBinding.rootContainer;
        payButton = waitPayBinding.payButton;
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_deduction_list_layout,null);
        footerView = LayoutInflater.from(this).inflate(R.layout.common_list_footer_view_layout,null);
    }

    public final void initAdapter() {
        sellerPayAdapter = new SellerPayAdapter(waitPayPriceInfoList);
        recyclerView.setAdapter(sellerPayAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void setListener() {
        sellerPayAdapter.setOnItemClickListener(this);
        sellerPayAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        sellerPayAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        allCheck.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // The shortfall tip is itself clickable and goes straight to recharge, skipping the dialog
        // that the pay button uses.
        shortText.setOnClickListener(this::onRechargeClick);
    }

    private void onRechargeClick(View v) {
        // Tracking divides fen by 100 with long division, so 12345 fen is reported as 123.
        OrderTrack.trackDeductionRecharge(getSelectedOrderNos(),getSelectedTotal()/100);
        openRechargeWeb();
    }

    public final void observeLiveData() {
        waitPayViewModel.getWaitPayLiveData().observe(this, this::onWaitPayLoaded);
        waitPayViewModel.getNewWalletLiveData().observe(this, this::onWalletLoaded);
    }

    @Override
    public void onLoadMore() {
        // Load-more appends the next page; onWaitPayLoaded rolls the page index back if that load
        // fails.
        isFresh = false;
        pageIndex++;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        // A row toggle is followed by the same total update that refreshPayAmount makes, then the
        // tip: a zero total clears the total text.
        toggleItemSelect(position);
        updateCheckIcon(isAllSelected());
        // 更新合计
        if (getSelectedTotal() == 0) {
            setTotalText(null);
        } else {
            setTotalText(getSelectedTotalText());
        }
        LogUtil.debug("DeductionListActivity","卖家钱包余额："+getSellerAvailBal());
        LogUtil.debug("DeductionListActivity","勾选总价："+getSelectedTotal());
        // 刷新余额不足提示
        updateInsufficientTip(getSelectedTotal());
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view,int position) {
        // Only the detail child view opens a page; other child clicks are ignored.
        if (view.getId() == R.id.detail) {
            DeductionListBean.DataDTO.ItemsDTO orderPayPriceInfoDTO = waitPayPriceInfoList.get(position);
            openOrderDetail(orderPayPriceInfoDTO);
        }
    }

    public final void openOrderDetail(DeductionListBean.DataDTO.ItemsDTO orderPayPriceInfoDTO) {
        // A missing row or order number does nothing. Statuses 1, 2, 7 and 8 open the native
        // detail screen; any other status opens the detail web page with the common parameters and
        // the order number appended.
        if (orderPayPriceInfoDTO == null || TextUtil.isNullString(orderPayPriceInfoDTO.getOrderNo())) {
            return;
        }
        // 跳转方式不同
        if (orderPayPriceInfoDTO.getOrderStatus() == 1
                || orderPayPriceInfoDTO.getOrderStatus() == 2
                || orderPayPriceInfoDTO.getOrderStatus() == 7
                || orderPayPriceInfoDTO.getOrderStatus() == 8) {
            OrderDetailActivity.Companion.start(this, orderPayPriceInfoDTO.getOrderNo());
        } else {
            String param = PayParamsCreator.getFinalParams(this);
            String directOrderDetailUrl = ApiUrls.directOrderDetailUrl + param + "&orderNo=" + orderPayPriceInfoDTO.getOrderNo();
            Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
            intent.putExtra("Web_Url", directOrderDetailUrl);
            intent.putExtra("is_show_status_bar", false);
            startActivity(intent);
        }
    }



    @Override
    public void onRefresh(RefreshLayout event) {
        // Pull-to-refresh restarts from page 1, as onResume does, but without the progress
        // overlay.
        isFresh = true;
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_check) {
            onAllCheckClick();
        } else if (id == R.id.pay_button) {
            checkBalanceAndPay();
            // Tracking runs after the balance check whatever its outcome, with the same truncating
            // fen-to-yuan division as the recharge click.
            OrderTrack.trackDeductionPay(getSelectedOrderNos(),getSelectedTotal()/100);
        }
    }

    public final void checkBalanceAndPay() {
        // With no wallet no comparison is possible, so the user is told to refresh.
        if (newWallet == null) {
            ToastUtils.showCenterToast("钱包数据获取失败，请刷新重试~~");
            return;
        }
        // A blank account display value stops the payment without any message.
        if (TextUtil.isNullString(newWallet.getPingAnAccountShowValue())) {
            return;
        }
        LogUtil.debug("DeductionListActivity","checkBalance = "+getSellerAvailBal()+" - "+getSelectedTotal()+" - "+(float) newWallet.sellerAcctAvailBal * 100.0F);
        // Both sides are in fen. For example, a balance of 100.00 gives 10000, so a selection of
        // 10001 opens the recharge dialog while 10000 goes on to pay.
        if (getSellerAvailBal() < getSelectedTotal()) {
            showRechargeDialog();
        } else {
            openPayResult();
        }
    }

    public final void openPayResult() {
        List<String> recordNos = getSelectedRecordNos();
        // An empty selection ends here with a prompt, since a zero total passes the balance check
        // whenever the balance is not negative.
        if (recordNos == null || recordNos.size() == 0) {
            ToastUtils.showCenterToast("请选择扣款项~");
            return;
        }
        Intent intent = new Intent(this,DeductionPayResultActivity.class);
        // The cast holds because getSelectedRecordNos always builds an ArrayList.
        intent.putStringArrayListExtra("record_list", (ArrayList<String>) recordNos);
        startActivity(intent);
    }

    public final void showRechargeDialog() {
        // The dialog is configured once; only its listener is set again on each show.
        if (popupWindow == null) {
            popupWindow = OrderCancelConfirmPopWindow.create(this);
            popupWindow.resetViews();
            popupWindow.setTitleText(getResources().getString(R.string.deduction_dialog_title))
                    .setContentText(getResources().getString(R.string.deduction_dialog_content))
                    .setContentVisible(true)
                    .setContentWidth(224)
                    .setTitleTopMargin(32)
                    .setTitleGravity(true)
                    .setCancelText("去充值")
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00));
        }
        popupWindow.setListener(this::onRechargeConfirm).show(rootContainer);
    }

    private void onRechargeConfirm(boolean isOk) {
        if (isOk) {
            openRechargeWeb();
        }
    }

    public final void openRechargeWeb() {
        // The shortfall in fen becomes totalAmount; for example, a selection of 15000 against a
        // balance of 12000 sends 3000. A null wallet or an exact match gives 0, and then nothing
        // opens.
        long total = getShortfall();
        if(total==0) return;
        JSONObject params = PayParamsCreator.getPublicH5Object();
        try {
            params.put("totalAmount", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.sellerWalletRechargeUrl + PayParamsCreator.toQueryString(params);
        LogUtil.debug("DeductionListActivity","amountInFen:"+total+" - "+url);
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url",url);
        intent.putExtra("is_show_status_bar",false);
        startActivity(intent);
    }

    public final void onAllCheckClick() {
        // Passing the current all-selected state makes the click a toggle: a full selection is
        // cleared, and anything less selects every row.
        toggleSelectAll(isAllSelected());
        // 刷新合计
        refreshPayAmount();
        // 刷新余额不足提示
        updateInsufficientTip(getSelectedTotal());
    }

    public final boolean isAllSelected() {
        // An empty list counts as all selected, so the check icon shows selected when there are no
        // rows.
        for (DeductionListBean.DataDTO.ItemsDTO orderPayPriceInfoDTO : waitPayPriceInfoList) {
            if (!orderPayPriceInfoDTO.isSelect()) return false;
        }
        return true;
    }

    public final void toggleItemSelect(int position) {
        // Guards only the empty list; the position is taken as the adapter gives it.
        if (waitPayPriceInfoList == null || waitPayPriceInfoList.size() == 0) {
            return;
        }
        DeductionListBean.DataDTO.ItemsDTO orderPayPriceInfoDTO = waitPayPriceInfoList.get(position);
        if (orderPayPriceInfoDTO.isSelect()) {
            orderPayPriceInfoDTO.setSelect(false);
        } else {
            orderPayPriceInfoDTO.setSelect(true);
        }
        sellerPayAdapter.notifyDataSetChanged();
    }

    public final void toggleSelectAll(boolean isAllSelected) {
        if (waitPayPriceInfoList == null) {
            return;
        }
        if(isAllSelected) {// 全部取消
            for (int i = 0; i < waitPayPriceInfoList.size(); i++) {
                waitPayPriceInfoList.get(i).setSelect(false);
            }
        } else {// 全部选中
            for (int i = 0; i < waitPayPriceInfoList.size(); i++) {
                waitPayPriceInfoList.get(i).setSelect(true);
            }
        }
        sellerPayAdapter.notifyDataSetChanged();
        // The icon shows the new state, which is the opposite of the one passed in.
        updateCheckIcon(!isAllSelected);
    }

    /** 设置底部信息栏可见性 **/
    public final void setPayBarVisible(boolean isVisible) {
        waitPayBinding.tipLayout.setVisibility(isVisible ?  View.VISIBLE : View.GONE);
    }

    // 钱包信息
    public final void handleWallet(NewWallet wallet) {
        // 重置状态
        resetWalletUi();
        // resetWalletUi ran first, so a failed or closed wallet leaves no stale balance or tip on
        // screen. Only result code 0000 counts as success, and a closed wallet then returns with
        // no message.
        if (!TextUtil.isBlankOrNullString(wallet.pingAnResultCode) && wallet.pingAnResultCode.equals("0000")) {
            if (!wallet.openStatus) {
                return;
            }
            // 设置余额
            LogUtil.debug("DeductionListActivity","钱包余额："+wallet.getSellerAccountShowValue());
            setBalanceText(wallet.getSellerAccountShowValue());
            // 余额不足时显示底部栏
            long selected = getSelectedTotal();
            if (selected < 0) return;
            // Balance in yuan is turned into fen and rounded, e.g. 12.5 becomes 1250.
            if (Math.round(wallet.sellerAcctAvailBal * 100.0) < selected) {
                // A shortfall also shows the bottom layout; it is never hidden here, only by
                // updateFooterVisibility.
                setFooterVisible(true);
            }
            updateInsufficientTip(selected);
        } else {
            // 钱包数据获取失败
            ToastUtils.showCenterToast("钱包数据获取失败，请刷新重试~");
        }
    }

    /**
     * Result in fen: positive when the selection costs more than the balance, negative when the
     * balance covers it, and 0 with no wallet. For example, 8000 selected against a balance of
     * 5000 gives 3000.
     */
    public final long getShortfall() {
        if (newWallet == null) {
            return 0;
        }
        LogUtil.debug("DeductionListActivity","总计getSelectTotalPrice():"+getSelectedTotal());
        LogUtil.debug("DeductionListActivity","余额getSellerAvailBal:"+getSellerAvailBal());
        return getSelectedTotal() - getSellerAvailBal();
    }

    public final String getSelectedTotalText() {// 勾选项合计金额，单位元
        // Sums needPayAmount of the selected rows in fen, as getSelectedTotal does, before
        // formatting.
        long sum = 0;
        for (int i = 0 ; i < waitPayPriceInfoList.size() ; i++) {
            if(!waitPayPriceInfoList.get(i).isSelect()) continue;
            sum += waitPayPriceInfoList.get(i).getNeedPayAmount();
        }
        // Fen to yuan with two decimals, e.g. 12345 gives "123.45" and 5 gives "0.05".
        double yuan = sum/(double)100;
        DecimalFormat dformat = new DecimalFormat("0.00");
        return dformat.format(yuan);
    }

    public final long getSelectedTotal() {
        // The sum is in fen and covers selected rows of the loaded pages only.
        long selectTotalPrice = 0;
        for (int i = 0 ; i < waitPayPriceInfoList.size();i++) {
            if(waitPayPriceInfoList.get(i).isSelect()){
                selectTotalPrice+=waitPayPriceInfoList.get(i).getNeedPayAmount();
            }
        }
        return selectTotalPrice;
    }

    /**
     * The balance is scaled to fen and rounded, e.g. 12.5 becomes 1250.
     */
    public final long getSellerAvailBal() {// 获取卖家钱包可用余额(转为分为单位)
        if (newWallet == null) return 0;
        return Math.round(newWallet.sellerAcctAvailBal * 100.0);
    }

    public final void updateInsufficientTip(long payTotal) {
        // With no wallet the tip keeps whatever visibility it had before.
        if(newWallet==null) return;
        if (getSellerAvailBal() < payTotal) {
            shortText.setVisibility(View.VISIBLE);
        } else {
            shortText.setVisibility(View.GONE);
        }
    }

    public final String getSelectedOrderNos() {
        // Joins the selected order numbers with commas for tracking, so two picks give "A,B"; with
        // nothing selected the result is empty.
        if (waitPayPriceInfoList == null || waitPayPriceInfoList.size() == 0) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0 ; i < waitPayPriceInfoList.size() ; i++) {
            DeductionListBean.DataDTO.ItemsDTO itemsDTO = waitPayPriceInfoList.get(i);
            if (itemsDTO.isSelect()) {
                if (stringBuilder.length()>0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(itemsDTO.getOrderNo());
            }
        }
        return stringBuilder.toString();
    }

    public final List<String> getSelectedRecordNos() {
        // A new list is built on each call, holding the record numbers of the selected rows in
        // list order; this is what the result screen pays.
        List<String> recordNos = new ArrayList<>();
        recordNos.clear();
        for (int i = 0 ; i < waitPayPriceInfoList.size() ; i++) {
            if (waitPayPriceInfoList.get(i).isSelect()) {
                recordNos.add(waitPayPriceInfoList.get(i).getRecordNo());
            }
        }
        return recordNos;
    }

    public final void refreshPayAmount() {
        // The total is shown while any selected item has an amount; otherwise the text is cleared.
        if (getSelectedTotal() == 0) {
            setTotalText(null);
        } else {
            setTotalText(getSelectedTotalText());
        }
    }

    public final void resetWalletUi() {
        // Hides the tip and clears the balance text before a new wallet is applied.
        shortText.setVisibility(View.GONE);
        setBalanceText(null);
    }

    public final void setFooterVisible(boolean isVisible){
        // Drives the bottom layout, while setPayBarVisible drives the tip layout;
        // updateFooterVisibility sets both together.
        waitPayBinding.bottomLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
