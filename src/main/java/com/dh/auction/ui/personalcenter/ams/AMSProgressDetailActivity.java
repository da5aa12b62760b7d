/*
 * Shows the after-sale progress of one order. The screen reads the order number and a refund
 * amount from the launching intent and hands the amount to a ProgressListAdapter. It then asks
 * AMSProgressDetailViewModel for the progress list, which arrives through LiveData and replaces
 * the adapter's items. Tapping a link in the list opens WebViewActivity without its title bar.
 */
package com.dh.auction.ui.personalcenter.ams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.ams.ProgressListItem;
import com.dh.auction.ui.activity.web.WebViewActivity;

import java.util.List;

import ams.ui.ProgressListAdapter;

import app.binding.AmsProgressDetailBinding;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class AMSProgressDetailActivity extends BaseStatusActivity{

    public AmsProgressDetailBinding binding;

    public RecyclerView recyclerView;
    public ImageView backView;

    public String orderNo = "";
    public long returnMoney = 0L;

    public ProgressListAdapter adapter;
    public AMSProgressDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: the binding must exist before bindInitView reads its views, and
        // getIntentData runs before initAdapter so returnMoney is already set when it is passed to
        // setDiffAmount.
        viewModel = new ViewModelProvider(this).get(AMSProgressDetailViewModel.class);
        binding = AmsProgressDetailBinding.inflate(getLayoutInflater());

        bindInitView();
        getIntentData();

        setContentView(binding.getRoot());

        setListener();
        initAdapter();
        setupOptional();

        loadProgress();
    }

    public final void setListener() {
        backView.setOnClickListener(this::onBackClick);

        // Observed with this activity as the lifecycle owner, so lists posted by the view model
        // are delivered on the main thread while the screen is active.
        viewModel.getLiveData().observe(this, this::showProgressList);
    }

    public final void loadProgress() {
        // orderNo is null when the intent lacks key_sale_order_no; a blank or null value skips the
        // request, and the list stays empty.
        if (TextUtil.isBlankOrNullString(orderNo)) {
            return;
        }
        viewModel.getProgressList(orderNo);
    }

    public final void initAdapter() {
        adapter = new ProgressListAdapter();
        adapter.setDiffAmount(returnMoney);
        adapter.setListener(this::openWebPage);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void showProgressList(List<ProgressListItem> progressList) {
        // Guards against a list arriving before initAdapter has created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.setItems(progressList);
    }

    public final void openWebPage(String url) {
        Intent intent = new Intent(AMSProgressDetailActivity.this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_title_layout", false);//隐藏标题栏
        startActivity(intent);
    }

    public final void bindInitView() {
        recyclerView = binding.progressRecycler;
        backView = binding.backImage;
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("key_sale_order_no");
        // A missing key_return_money defaults to 0, which is then passed to the adapter as the
        // diff amount.
        returnMoney = intent.getLongExtra("key_return_money", 0L);
        LogUtil.debug("AMSProgressDetailActivity", "orderNo = " + orderNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public final void setupOptional() {

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
