/*
 * Lists official announcements or activity notices in pages of 30 through NewsListViewModel,
 * choosing between them once from the "key_is_activity_notification" extra. The screen also has
 * pull-to-refresh, load-more, a delayed-hide loading overlay and an empty or error panel. Requests
 * go out through requestNewsPage or refreshNews, and replies come back through the observed
 * LiveData to handleNewsResult, which replaces or appends adapter data based on the page number
 * and total. A wrapping FrameLayout closes the "clear unread" popup button on any touch outside
 * it. onResume reloads every item already shown, and that reload is also the first load.
 */
package com.dh.auction.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.NewsCenterBannerBean;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import app.adapter.NewsCenterAdapter;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import app.binding.SystemNewsListBinding;

import app.net.NetworkUtils2;

/**
 * 站内信消息列表（官方公告/活动通知）
 */
public class SystemNewsListActivity extends BaseStatusActivity {
    public SystemNewsListBinding binding;
    public NewsListViewModel viewModel;
    //是否是活动通知
    public boolean isActivityNotice = false;
    //顶部布局
    public ConstraintLayout topLayout;
    //返回按钮
    public ImageView backButton;
    //清除未读按钮
    public TextView clearUnreadButton;
    //点击后显示清除未读按钮的图标
    public ImageView tabNotice;
    //刷新布局（支持刷新和加载更多）
    public MySmartRefreshLayout refreshLayout;
    //列表视图
    public RecyclerView recyclerView;
    public NewsCenterAdapter newsAdapter;
    //数据加载框布局
    public ConstraintLayout loadingLayout;
    //数据加载框图标
    public ImageView loadingIcon;
    //基础信息显示布局
    public NestedScrollView messageContainer;
    //网络异常布局
    public ConstraintLayout networkErrorLayout;
    //网络异常图标
    public ImageView networkErrorIcon;
    //消息标题
    public TextView messageTitle;
    //消息内容
    public TextView messageContent;
    //消息操作按钮
    public TextView messageAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are set up, because initRes picks the screen title from this flag.
        isActivityNotice = getIntent().getBooleanExtra("key_is_activity_notification", false);
        //绑定视图
        bindInitView();
        //初始化资源
        initRes();
        //订阅监听
        observeViewModel();
        //设置监听事件
        setViewListener();
    }

    /**
     * 绑定视图
     */
    public final void bindInitView() {
        // The binding root is wrapped in a FrameLayout so that every touch on the page passes
        // through the interceptor below before reaching any child.
        binding = SystemNewsListBinding.inflate(getLayoutInflater());
        // 创建一个FrameLayout，也可以选择其他类型的布局
        FrameLayout frameLayout = new FrameLayout(this) {
            // Compares raw screen coordinates with the button's on-screen bounds. If the button is
            // visible and the touch falls outside, it is hidden and the gesture is consumed, so
            // the tap does not also hit a list item. For example, bounds x 900 to 1050 and y 100
            // to 160 with a touch at (500, 400) close the button. clearUnreadButton is read at
            // touch time, after the method has assigned it.
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                int[] screenLocation = new int[2];
                clearUnreadButton.getLocationOnScreen(screenLocation);
                int left = screenLocation[0];
                int top = screenLocation[1];
                int right = left + clearUnreadButton.getWidth();
                int bottom = top + clearUnreadButton.getHeight();
                float x = event.getRawX();
                float y = event.getRawY();
                if (clearUnreadButton.getVisibility() == View.VISIBLE) {
                    if ((x < left || x > right) || (y < top || y > bottom)) {
                        //点击的地方在目标控件外部
                        setTabState(false);
                        //自行消费触摸事件
                        return true;
                    }
                }
                return super.onInterceptTouchEvent(event);
            }
        };
        frameLayout.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        topLayout = binding.root;
        backButton = binding.systemListBackImage;
        clearUnreadButton = binding.clearSystemNewsButton;
        tabNotice = binding.clearSystemNewsIcon;
        refreshLayout = binding.newsListRefreshLayout;
        recyclerView = binding.newsRecycler;
        loadingLayout = binding.progressLayout.container;
        loadingIcon = binding.progressLayout.progressImage;
        messageContainer = binding.systemDefaultScrollLayout;
        networkErrorLayout = binding.defaultLayout.container;
        networkErrorIcon = binding.defaultLayout.defaultIcon;
        messageTitle = binding.defaultLayout.tipText;
        messageContent = binding.defaultLayout.tipContentText;
        messageAction = binding.defaultLayout.defaultRefreshButton;
    }

    /**
     * 初始化资源
     */
    public final void initRes() {
        // The adapter must exist before setViewListener registers its item listener.
        viewModel = new ViewModelProvider(this).get(NewsListViewModel.class);
        refreshLayout.useClassicsFooter();
        newsAdapter = new NewsCenterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsAdapter);
        //加载框布局设置
        loadingLayout.setBackgroundResource(R.color.transparent);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(rotateAnimation);
        //基础信息显示布局
        messageContainer.setVisibility(View.GONE);
        //网络异常布局
        networkErrorLayout.setVisibility(View.VISIBLE);
        networkErrorIcon.setImageResource(R.mipmap.without_network_icon);
        // The error layout stays visible, but its scroll container starts hidden until
        // updateErrorState shows a message.
        updateErrorState(false, "");
        //清除未读按钮背景
        clearUnreadButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_eeeeee), 50));
        if (isActivityNotice) {
            binding.newsTitleText.setText("活动通知");
        } else {
            binding.newsTitleText.setText("官方公告");
        }
    }

    /**
     * 订阅监听数据
     */
    public final void observeViewModel() {
        // Both observers use this activity as lifecycle owner, so results are delivered only while
        // it is at least started.
        viewModel.getSystemNewsLiveData().observe(this, this::handleNewsResult);
        viewModel.getClearUnreadMessageListLiveData().observe(this, this::onClearUnreadMessageList);
    }

    /**
     * 设置监听事件
     */
    public final void setViewListener() {
        // The icon reveals the clear button; pressing the clear button starts the request and
        // hides the button again.
        backButton.setOnClickListener(this::onBackClicked);
        tabNotice.setOnClickListener(v -> {
            setTabState(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        clearUnreadButton.setOnClickListener(v -> {
            clearUnread();
            setTabState(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        newsAdapter.setListener(this::onNewsItemClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);//刷新回调监听
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);//加载更多回调监听
    }

    /**
     * 清除未读消息
     */
    public final void clearUnread() {
        // Activity notices are cleared with category 6 and announcements with 4; the reply arrives
        // in onClearUnreadMessageList.
        showLoading(true);
        if (isActivityNotice) {
            viewModel.clearUnreadNews(6);
        } else {
            viewModel.clearUnreadNews(4);
        }
    }

    /**
     * The list is reloaded whatever the Boolean result is.
     */
    private void onClearUnreadMessageList(Boolean success) {
        //返回清除消息
        refreshNews();
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Pull-to-refresh asks for page 1 without the overlay.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        requestNewsPage(1, false);
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        loadNextPage();
    }

    /**
     * The page size is fixed at 30, which loadNextPage depends on when it derives the next page
     * number.
     */
    public final void requestNewsPage(int pageNum, boolean useLoading) {
        if (useLoading) {
            showLoading(true);
        }
        if (isActivityNotice) {
            viewModel.getActivityNotificationList(pageNum, 30);
        } else {
            viewModel.getSystemNewsList(pageNum, 30);
        }
    }

    /**
     * The next page is derived from the item count and requested only when the count is a positive
     * multiple of 30. For example, 60 items give page 3, while 45 or 0 items just end the
     * load-more gesture.
     */
    public final void loadNextPage() {
        int size = newsAdapter.getCount();
        //整除才加载更多
        if (size < 30 || (size % 30 != 0)) {
            refreshLayout.finishLoadMore();
        } else {
            int pageNum = size / 30 + 1;
            LogUtil.debug("SystemNewsListActivity", "pageNum = " + pageNum + " - currentSize = " + size);
            requestNewsPage(pageNum, false);
        }
    }

    /**
     * Only result code "0000" counts as success. Page 1 replaces the list; a later page is
     * appended only while the count is below total. Once the count reaches total, the no-more-data
     * footer is set. For example, with total 45 and 30 items, page 2 with 15 items brings the
     * count to 45 and ends paging.
     */
    public final void handleNewsResult(NewsCenterBannerBean newsCenterBannerBean) {
        //隐藏数据加载提示框
        showLoading(false);
        //结束刷新和加载更多
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (newsCenterBannerBean != null && "0000".equals(newsCenterBannerBean.result_code)) {
            if (newsCenterBannerBean.pageNum == 1 || newsAdapter.getCount() < newsCenterBannerBean.total) {
                if (newsCenterBannerBean.pageNum == 1) {
                    newsAdapter.setBanners(newsCenterBannerBean.dataList);
                } else {
                    newsAdapter.appendBanners(newsCenterBannerBean.dataList);
                }
                if (newsAdapter.getCount() >= newsCenterBannerBean.total) {
                    finishLoadMore(true);
                } else {
                    finishLoadMore(false);
                }
            } else {
                // A later page that arrives when the list is already complete only closes paging,
                // leaving the error panel as it is.
                finishLoadMore(true);
                return;
            }
            if (newsAdapter.getCount() == 0) {
                updateErrorState(true, newsCenterBannerBean.result_code);
            } else {
                updateErrorState(false, "");
            }
            return;
        }
        // A failed later page keeps the items already shown; only a failed page 1 empties the list
        // and shows the error panel.
        if (newsCenterBannerBean == null || newsCenterBannerBean.pageNum != 1) {
            return;
        }
        newsAdapter.setBanners(new ArrayList<>());
        updateErrorState(true, newsCenterBannerBean.result_code);
        finishLoadMore(true);
    }

    /**
     * A blank code means the request itself failed, so the device's connectivity decides between
     * the network text and the busy text. "0000" here means success with an empty list, and any
     * other code shows the busy text.
     */
    public final void updateErrorState(boolean show, String resultCode) {
        if (!show) {
            showMessage(false, "", "", false);
            return;
        }
        if (TextUtil.isBlankOrNullString(resultCode)) {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                showMessage(true, "网络异常", "去检查一下网络，再刷新一下试试", true);
            } else {
                showMessage(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
            }
        } else if ("0000".equals(resultCode)) {
            showMessage(true, "暂无消息~", "", true);
        } else {
            showMessage(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true);
        }
    }

    /**
     * The adapter supplies the click type. Type 0 hands the banner over through the static field
     * before opening the detail with request code 1. Type 1 closes this list only when
     * toForwardPage returns true and there is no URL or rich text; otherwise an unread item is
     * redrawn as read. Type 2 ignores items with a type 1 or 2 forward page, and for the rest
     * reports an unread item read with category 6 and redraws it.
     */
    public final void onNewsItemClick(int position, NewsCenterBannerBean.BannerBean banner, int type) {
        if (banner == null) {
            return;
        }
        switch (type) {
            case 0:
                NewsDetailActivity.currentBanner = banner;
                startActivityForResult(new Intent(this, NewsDetailActivity.class), 1);
                break;
            case 1:
                if (viewModel.toForwardPage(banner, this) && TextUtil.isBlankOrNullString(banner.forwardUrl)
                        && TextUtil.isBlankOrNullString(banner.richTextId)) {
                    finish();
                } else {
                    if (banner.status == 1) {
                        banner.status = 2;
                        newsAdapter.notifyItemChanged(position, null);
                    }
                }
                break;
            case 2:
                if (!TextUtil.isBlankOrNullString(banner.forwardPage)) {
                    if (banner.forwardPageType == 1 || banner.forwardPageType == 2) {
                        return;
                    }
                }
                if (banner.status == 1) {
                    viewModel.readNewsInOneByType(banner.id, 6);
                    banner.status = 2;
                    newsAdapter.notifyItemChanged(position, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The footer is shown exactly when there is no more data.
     */
    public final void finishLoadMore(boolean last) {
        refreshLayout.setNoMoreData(last);
        newsAdapter.setShowFooter(last);
    }

    /**
     * Showing is immediate, while hiding waits 100 ms.
     */
    public final void showLoading(boolean show) {
        if (!show) {
            loadingLayout.postDelayed(this::hideLoading, 100);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Only the container's visibility and the two texts change; the action button is set to gone.
     */
    public final void showMessage(boolean show, String title, String message, boolean btnShow) {
        if (!show) {
            messageContainer.setVisibility(View.GONE);
            return;
        }
        messageContainer.setVisibility(View.VISIBLE);
        messageTitle.setText(title);
        messageContent.setText(message);
        messageAction.setVisibility(View.GONE);
    }

    /**
     * An empty list fetches page 1 normally. Otherwise page 1 is requested with the current count
     * as page size, so one reply reloads everything shown; 60 items become (1, 60). Because the
     * reply is page 1, handleNewsResult replaces the list.
     */
    public final void refreshNews() {
        int size = newsAdapter.getCount();
        if (size == 0) {
            requestNewsPage(1, true);
        } else {
            showLoading(true);
            if (isActivityNotice) {
                viewModel.getActivityNotificationList(1, size);
            } else {
                viewModel.getSystemNewsList(1, size);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views' layout space, so neither swap moves the header.
     */
    public final void setTabState(boolean showTab) {
        if (showTab) {
            tabNotice.setVisibility(View.INVISIBLE);
            clearUnreadButton.setVisibility(View.VISIBLE);
        } else {
            tabNotice.setVisibility(View.VISIBLE);
            clearUnreadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Request code 1 is the one used when opening NewsDetailActivity, and result 1 is set by its
     * postHomeEventAndFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            //详情页已跳转到其他页面，结束此页面
            finish();
        }
    }

    /**
     * onCreate sends no request, so this also performs the first load. Returning from the detail
     * screen reloads the list so the read states show.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNews();
    }
}
