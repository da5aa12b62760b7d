/*
 * Shows the identification results for the codes sent by IdentifyInputActivity. onCreate reads the
 * JSON array string from the intent, builds the views, subscribes to IdentifyViewModel's LiveData
 * and starts the request with a progress overlay. Each result arrives in onDataLoaded, which hides
 * the overlay, stores the bean in listData and re-renders. refreshList picks one of three layouts:
 * a request-failure empty state, an all-passed screen without tabs, or two tabs for failed and
 * passed codes. Switching tabs only re-renders from listData, and the retry button repeats the
 * request.
 */
package com.dh.auction.ui.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.IdentifyImeiListBean;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.adapter.ImeiResultAdapter;
import app.binding.IdentifyListResultBinding;
import app.net.NetworkUtils2;
import app.util2.AppExecutors;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TransferKeys;

public class IdentifyListResultActivity extends BaseStatusActivity {
    public IdentifyListResultBinding binding;

    public NestedScrollView contentScroll;
    public ConstraintLayout rootLayout;
    public ImageView backButton;
    public TextView titleText;
    public AuctionOrderTabLayout tabLayout;
    public RecyclerView resultList;
    public ConstraintLayout passLayout;
    public ConstraintLayout loadingLayout;
    public ConstraintLayout progressBox;
    public TextView loadingText;
    public TextView noticeText;
    public ConstraintLayout emptyLayout;
    public ImageView emptyIcon;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public TextView retryButton;

    public ImeiResultAdapter adapter;
    /**
     * Latest bean from the view model. It stays null until the first delivery, and refreshList
     * treats null like a failed request.
     */
    public IdentifyImeiListBean listData;

    public IdentifyViewModel viewModel;

    /**
     * The JSON array string from the input screen. getStringExtra returns null when the extra is
     * missing, which replaces this default.
     */
    public String imeiArrayStr = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string must be read before loadImeiList uses it, and the observer is registered
        // before the request so its result is received.
        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
        loadImeiList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding after destruction; the view fields assigned from it still hold
        // their references.
        binding = null;
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Re-renders from the stored listData without sending a new request.
     */
    private void onTabSelected(RadioGroup group, int checkedId) {
        refreshList();
    }

    public final void bindInitView() {
        // Inflation and setContentView happen here rather than directly in onCreate.
        binding = IdentifyListResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contentScroll = binding.identifyMainScroll;
        rootLayout = binding.rootLayout;
        backButton = binding.identifyResultListBackImage;
        titleText = binding.identifyResultTitleText;
        tabLayout = binding.identifyResultTypeLayout;
        resultList = binding.identifyResultRecycler;
        passLayout = binding.identifyAllPassTipLayout;
        loadingLayout = binding.listLoadingBinding.rootLayout;
        progressBox = binding.listLoadingBinding.innerLayout;
        loadingText = binding.listLoadingBinding.progressText;
        noticeText = binding.identifyResultTipText;
        emptyLayout = binding.identifyResultDefaultScrollLayoutTwo;
        emptyTitle = binding.identifyResultDefaultTitleTextTwo;
        emptySubtitle = binding.identifyResultDefaultContentTextTwo;
        retryButton = binding.defaultRefreshButton;
        emptyIcon = binding.identifyResultListDefaultImageTwo;
    }

    public final void getIntentData() {
        imeiArrayStr = getIntent().getStringExtra(TransferKeys.imeiListKey);
        LogUtil.debug("IdentifyListResultActivity", "imeiArrayStr = " + imeiArrayStr);
    }

    public final void initRes() {
        adapter = new ImeiResultAdapter();
        viewModel = new ViewModelProvider(this).get(IdentifyViewModel.class);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);
        // The two checks leave tab 0 (failed) selected. The tab listener is attached later in
        // setViewListener, so these checks do not call refreshList.
        tabLayout.setLabelsAndRebuild(new String[]{"未通过", "通过"})
                .setEqualWidth()
                .setTextColors(R.color.gray_333333, R.color.text_color_gray_666666)
                .checkTab(1)
                .checkTab(0);

        progressBox.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 16));
        ConstraintLayout.LayoutParams progressBoxLayoutParams = (ConstraintLayout.LayoutParams) progressBox.getLayoutParams();
        // Fixes the progress box at 109 dp square.
        progressBoxLayoutParams.width = (int) DimenUtils.dpToPx(109);
        progressBoxLayoutParams.height = (int) DimenUtils.dpToPx(109);
        progressBox.requestLayout();
        // The overlay stays hidden until loadImeiList shows it.
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingText.setText(" 努力查询中...");
        emptyTitle.setText("暂无~");
        titleText.setText("鉴别结果");
    }

    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClick);
        tabLayout.setOnTabCheckedListener(this::onTabSelected);
        retryButton.setOnClickListener(v -> {
            // Retry repeats the request with the progress overlay shown.
            loadImeiList(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void observeViewModel() {
        // Observed with the activity as lifecycle owner, so every emitted bean goes through
        // onDataLoaded.
        viewModel.getListViewModel().observe(this, this::onDataLoaded);
    }

    public final void loadImeiList(boolean showProgress) {
        if (showProgress) {
            showProgress(true);
        }
        viewModel.identifyImeiList(imeiArrayStr);
    }

    public final synchronized void showProgress(boolean visible) {
        // Posting to the main-thread executor lets callers on any thread toggle the overlay. The
        // visibility change happens later, not inside this call.
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setProgressVisible(visible));
    }

    private void setProgressVisible(boolean visible) {
        // A queued toggle that runs after finishing starts is dropped.
        if (isFinishing())
            return;
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final int getTabType() {
        if (tabLayout == null) {
            return 0;
        }
        // Index 0 is the failed tab and index 1 is the passed tab; 0 is also returned before the
        // tabs exist.
        int type = tabLayout.getCheckedChildIndex();
        LogUtil.debug("IdentifyListResultActivity", "type = " + type);
        return type;
    }

    public final void updateEmptyState(int childIndex, boolean isEmpty, boolean isRequestFail) {
        // The notice shows only on the failed tab when it has items, with content pushed down 172
        // dp. Otherwise the content sits at 132 dp.
        if (childIndex == 0 && !isEmpty) {
            noticeText.setVisibility(View.VISIBLE);
            setContentTopMargin(172);
        } else {
            noticeText.setVisibility(View.GONE);
            setContentTopMargin(132);
        }
        // The rest applies only when the list is empty.
        if (!isEmpty) {
            return;
        }
        // A failed request shows the retry button, and the wording depends on whether a network is
        // available at that moment.
        if (isRequestFail) {
            emptyIcon.setImageResource(R.mipmap.without_network_icon);
            retryButton.setVisibility(View.VISIBLE);
            if (NetworkUtils2.isNetworkAvailable(this)) {
                emptyTitle.setText("系统繁忙，请稍后再试试");
                emptySubtitle.setText("正在努力尝试处理");
            } else {
                emptyTitle.setText("网络异常");
                emptySubtitle.setText("去检查一下网络，再刷新一下试试");
            }
        } else {
            emptyIcon.setImageResource(R.mipmap.default_icon_without_list);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            retryButton.setVisibility(View.INVISIBLE);
            emptySubtitle.setText("");
            if (childIndex == 0) {
                emptyTitle.setText("恭喜，没有未通过的物品~");
            } else {
                emptyTitle.setText("没有对应物品");
            }
        }
    }

    /**
     * Hides the overlay first, then stores the bean, renders it and relabels the failed tab.
     */
    public final void onDataLoaded(IdentifyImeiListBean bean) {
        showProgress(false);
        listData = bean;
        refreshList();
        updateFailTab();
    }

    public final void updateFailTab() {
        // The count is added only for a successful response. For example, three failed codes give
        // "未通过(3)", while none gives the plain label.
        if (listData == null || !"0000".equals(listData.resultCode)) {
            tabLayout.setTabText(0, "未通过");
            return;
        }
        if (listData.failImeiList == null || listData.failImeiList.size() == 0) {
            tabLayout.setTabText(0, "未通过");
        } else {
            tabLayout.setTabText(0, "未通过(" + listData.failImeiList.size() + ")");
        }
    }

    public final void setContentTopMargin(int dp) {
        // Converts dp to pixels and changes the scroll view's params in place.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentScroll.getLayoutParams();
        layoutParams.topMargin = (int) DimenUtils.dpToPx(dp);
        resultList.requestLayout();
    }

    public final void refreshList() {
        if (adapter == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        // A null bean or any result code other than "0000" clears the list and shows the
        // request-failure state for the current tab.
        if (listData == null || !"0000".equals(listData.resultCode)) {
            adapter.setImeis(new ArrayList<>());
            emptyLayout.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            updateEmptyState(getTabType(), true, true);
            return;
        }

        // This branch runs only when there are passed codes and no failed ones. It hides the tabs
        // and notice, lists the passed codes, and uses a smaller 88 dp top margin.
        if ((listData.passImeiList != null && listData.passImeiList.size() > 0)
                && (listData.failImeiList == null || listData.failImeiList.size() == 0)) {
            passLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            noticeText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            adapter.setIdentifySuccess(true);
            adapter.setImeis(listData.passImeiList);
            setContentTopMargin(88);
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            adapter.setBgColor(R.color.gray_F5F6F8);
        } else {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_F5F6F8));
            adapter.setBgColor(R.color.white);
            passLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            if (getTabType() == 0) {
                adapter.setIdentifySuccess(false);
                adapter.setImeis(listData.failImeiList);
            } else {
                adapter.setIdentifySuccess(true);
                adapter.setImeis(listData.passImeiList);
            }
            // Emptiness is judged from the adapter after setImeis, so the selected tab's own list
            // decides between the empty layout and the content.
            if (adapter.getImeiCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                updateEmptyState(getTabType(), true, false);
            } else {
                emptyLayout.setVisibility(View.GONE);
                updateEmptyState(getTabType(), false, false);
            }
        }
    }
}
