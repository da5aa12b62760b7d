/*
 * Shows the signed-in user's bids in a paged list, or a placeholder when no one is signed in or
 * the account status is 3, 4 or 6. On each resume, checkIsLogin reads the user from
 * BaseApplication and either sets up a placeholder or calls getData. A status of 0, 1 or 2 comes
 * from the title tab plus, under the second title tab, a sub-tab. getTypeData fetches the first
 * ten items for that status on the network executor into one of three lists. refreshRecycler then
 * gives the matching list to the adapter on the main thread, and checkList switches the empty-list
 * placeholder on or off. Scrolling to the bottom calls onPageAddList, which appends later pages
 * until the server total is reached; tapping an item opens a detail screen with the whole list.
 */
package com.dh.auction.ui.myauction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.adapter.MyAuctionRecyclerAdapter;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.BidOrder;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.total.MyAuctionTotalBean;
import com.dh.auction.databinding.FragmentMyAuctionBinding;
import com.dh.auction.ui.activity.JoinActivity;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity;
import com.dh.auction.ui.order.OrderManageActivity;
import com.dh.auction.ui.personalcenter.setting.SettingViewModel;
import com.dh.auction.util.UnitUtil;
import com.dh.auction.view.CustomRadioGroup;
import com.dh.auction.view.TransformRadioGroup;
import com.dh.auction.view.pop.UserConfirmPopWindow;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.AppExecutors;

public class MyAuctionFragment extends Fragment {

    private static final String TAG = "MyAuctionFragment";

    /**
     * Created in onCreateView; every list fetch, both first page and later pages, goes through it
     * on the network executor.
     */
    private MyAuctionViewModel notificationsViewModel;
    private FragmentMyAuctionBinding binding;
    /**
     * Set by casting the host context, so attaching this fragment to any other activity throws
     * ClassCastException.
     */
    private MainActivity mMainActivity;
    private TransformRadioGroup mTransformRadioGroup;
    private CustomRadioGroup mCustomRadioGroup;
    /**
     * Same view as binding.idStrokeRadioGroupLayout; the title-tab listener shows it for odd
     * checked ids and hides it for even ones.
     */
    private LinearLayout radioGroupLayout;

    private RecyclerView mRecyclerView;
    private MyAuctionRecyclerAdapter mAuctionRecyclerAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One list per status (0, 1, 2). Each is replaced wholesale on the network thread and read on
     * the main thread in refreshRecycler.
     */
    private List<BidOrder> biddingList = new ArrayList<>();
    private List<BidOrder> bidList = new ArrayList<>();
    private List<BidOrder> bidFailList = new ArrayList<>();
    /**
     * Page number of the last loaded page: reset to 1 by getData, raised before each load-more,
     * and set to -1 once the server total is reached, which blocks further loads until the next
     * getData.
     */
    private int currentPreHotPage = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    /**
     * Has three outcomes: no user gives a sign-in placeholder; status 3, 4 or 6 gives a
     * placeholder with logout and join buttons; any other status shows the list and fetches data.
     * It runs on every resume and again after logout.
     */
    private void checkIsLogin() {
        UserInfo userBean = BaseApplication.getUserInfo();

        // Made visible first because the status 3 branch hides it, and it would otherwise stay
        // hidden after the user's status changes.
        binding.includeLogoutMyAuctionDefaultLayout.idDefaultLoginButton.setVisibility(View.VISIBLE);
        if(userBean == null) {
            binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultLayout.setVisibility(View.VISIBLE);
            binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultTitleText.setText(getResources().getString(R.string.title_my_auction));
            binding.includeLogoutMyAuctionDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_161));
            binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultButton.setVisibility(View.INVISIBLE);
            binding.includeLogoutMyAuctionDefaultLayout.idDefaultLoginButton
                    .setText(getResources().getString(R.string.string_162));

            binding.includeLogoutMyAuctionDefaultLayout.idDefaultLoginButton.setOnClickListener(view -> {
                Intent intentLogin = new Intent(mMainActivity, LoginActivity.class);
                startActivity(intentLogin);
            });

            binding.layoutMyAuctionTitle.idMyAuctionTitleLayout.setVisibility(View.INVISIBLE);
            binding.idStrokeRadioGroupLayout.setVisibility(View.GONE);
            binding.idMyAuctionRefreshLayout.setVisibility(View.INVISIBLE);
            // Empties the adapter, passing status -1, and clears its ticker so bids from a
            // previous session are not left behind the placeholder.
            if(mAuctionRecyclerAdapter != null) {
                mAuctionRecyclerAdapter.clearTicker();
                mAuctionRecyclerAdapter.setDataList(new ArrayList<>(), -1);
            }
        } else {
            if(userBean.status == 4 || userBean.status == 6 || userBean.status == 3) {
                binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultLayout.setVisibility(View.VISIBLE);
                binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultTitleText.setText(getResources().getString(R.string.title_my_auction));

                binding.includeLogoutMyAuctionDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_224));
                binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultButton.setVisibility(View.VISIBLE);
                binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultButton.setOnClickListener(v -> logout());
                binding.includeLogoutMyAuctionDefaultLayout.idDefaultLoginButton.setText(getResources().getString(R.string.string_225));
                binding.includeLogoutMyAuctionDefaultLayout.idDefaultLoginButton.setOnClickListener(v -> {
                    Intent intent = new Intent(mMainActivity, JoinActivity.class);
                    startActivity(intent);
                    // Calls the host activity's goHome right after starting JoinActivity.
                    mMainActivity.goHome();
                });

                binding.layoutMyAuctionTitle.idMyAuctionTitleLayout.setVisibility(View.INVISIBLE);
                binding.idStrokeRadioGroupLayout.setVisibility(View.GONE);
                binding.idMyAuctionRefreshLayout.setVisibility(View.INVISIBLE);
                if(mAuctionRecyclerAdapter != null) {
                    mAuctionRecyclerAdapter.clearTicker();
                    mAuctionRecyclerAdapter.setDataList(new ArrayList<>(), -1);
                }
                // Status 3 keeps the logout button but hides the join button and shows a different
                // tip.
                if(userBean.status == 3) {
                    binding.includeLogoutMyAuctionDefaultLayout.idDefaultLoginButton.setVisibility(View.INVISIBLE);
                    binding.includeLogoutMyAuctionDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_227));
                }
                // Returns before getData, so no list is requested for these statuses.
                return;
            }
            binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultLayout.setVisibility(View.GONE);
            binding.layoutMyAuctionTitle.idMyAuctionTitleLayout.setVisibility(View.VISIBLE);

            // The sub-tab row is shown again only when the second title tab is selected; the
            // placeholder paths above set it to GONE.
            if(mTransformRadioGroup.getCheckedChildPosition() == 1) {
                binding.idStrokeRadioGroupLayout.setVisibility(View.VISIBLE);
            }
            binding.idMyAuctionRefreshLayout.setVisibility(View.VISIBLE);
            getData();
        }
    }

    /**
     * A null list returns without touching any view. An empty list shows the no-data placeholder
     * and hides the recycler with INVISIBLE, which keeps its layout space.
     */
    private void checkList(List<BidOrder> dataList) {
        if(dataList == null) {
            return;
        }
        binding.includeLogoutMyAuctionDefaultLayout.idLogoutDefaultLayout.setVisibility(View.GONE);
        binding.layoutMyAuctionTitle.idMyAuctionTitleLayout.setVisibility(View.VISIBLE);
        binding.idMyAuctionRefreshLayout.setVisibility(View.VISIBLE);
        if(dataList.size() == 0) {
            binding.includeWithoutListDefaultLayout.idWithoutListTipText.setText(
                    getResources().getString(R.string.string_234));
            binding.includeWithoutListDefaultLayout.idWithoutListTipContentText.setText(
                    getResources().getString(R.string.string_235));
            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.VISIBLE);
            binding.idMyAuctionRecycler.setVisibility(View.INVISIBLE);
        } else {
            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.INVISIBLE);
            binding.idMyAuctionRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created lazily on the first confirmed logout and scoped to this fragment.
     */
    private SettingViewModel logoutViewModel;
    private void logout() {
        UserConfirmPopWindow.getInstance(mMainActivity)
                .setTitle(getResources().getString(R.string.string_187))
                .setContent("")
                .setOnConfirmCancelListener(isConfirm -> {
                    if(isConfirm) {
                        if(logoutViewModel == null) {
                            logoutViewModel = new ViewModelProvider(this)
                                    .get(SettingViewModel.class);
                        }
                        // Logout runs on the network executor and the user info is cleared there.
                        // checkIsLogin is then posted to the main thread, so the null user now
                        // shows the sign-in placeholder.
                        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                            logoutViewModel.logout();
                            BaseApplication.setUserInfo(null);
                            AppExecutors.getInstance().getMainThreadExecutor().execute(this::checkIsLogin);
                        });
                    }
                })
                .showPop(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks sign-in state each time the fragment resumes, so signing in or joining on
        // another screen takes effect on return.
        checkIsLogin();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.debug(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtil.debug(TAG, "onStop");
    }

    /**
     * Lets the host select a title tab; setCheck is skipped when that position is already
     * selected.
     */
    public void checkTransformRadioGroup(int position) {
        if(mTransformRadioGroup.getCheckedChildPosition() != position) {
            mTransformRadioGroup.setCheck(position);
        }
    }

    /**
     * Views are cached before initRadioGroup and initRecycler use them. initRecycler must run
     * before setViewListener, because setViewListener registers the item click listener on the
     * adapter it creates.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel =
                new ViewModelProvider(this).get(MyAuctionViewModel.class);

        binding = FragmentMyAuctionBinding.inflate(inflater, container, false);

        mTransformRadioGroup = binding.layoutMyAuctionTitle.idTransformGroupMyAuction;
        mCustomRadioGroup = binding.idStrokeRadioGroup;
        radioGroupLayout = binding.idStrokeRadioGroupLayout;
        mRecyclerView = binding.idMyAuctionRecycler;
        refreshLayout = binding.idMyAuctionRefreshLayout;
        binding.layoutMyAuctionTitle.idMyAuctionSearchEdit.setFocusable(false);
        initRadioGroup();
        initRecycler();

        setViewListener();

        return binding.getRoot();
    }

    /**
     * The refresh spinner is stopped right away, not when the fetch completes. The page is reset
     * to 1 so the next load-more asks for page 2.
     */
    private void getData() {
        getTypeData();
        refreshLayout.setRefreshing(false);
        currentPreHotPage = 1;
    }

    /**
     * The status is read on the main thread before posting, so the network task uses the tab
     * selected at call time. Each call asks for page 1 with ten items; status -1 matches no case,
     * so nothing is fetched but refreshRecycler still runs.
     */
    private void getTypeData() {
        int currentBidStatus = getCurrentBidStatus();
        LogUtil.debug(TAG, "currentStatus = " + currentBidStatus);
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            switch (currentBidStatus) {
                case 0: {
                    biddingList = notificationsViewModel.getBiddingList(ApiUrls.listBiddingUrl, null, 1, 10).dataList;
                    break;
                }
                case 1:{
                    bidList = notificationsViewModel.getBiddingList(ApiUrls.listBidOrderUrl, null, 1, 10).dataList;
                    LogUtil.debug(TAG, "currentStatus = " + currentBidStatus + " - size = " + bidList.size());
                    break;
                }
                case 2:{
                    bidFailList = notificationsViewModel.getBidFailOrderWithBiddingNo(null, 1, 10).dataList;
                    break;
                }
            }
            AppExecutors.getInstance().getMainThreadExecutor().execute(this::refreshRecycler);
        });
    }

    /**
     * The result arrives asynchronously, so a null binding means the view was destroyed in the
     * meantime and nothing is updated. The status is read again here, so the list shown is the
     * stored list for whichever tab is selected now.
     */
    private void refreshRecycler() {
        if(mAuctionRecyclerAdapter == null || binding == null) {
            return;
        }
        int currentBidStatus = getCurrentBidStatus();
        LogUtil.debug(TAG, "currentStatus = " + currentBidStatus);
        switch (currentBidStatus) {
            case 0: {
                mAuctionRecyclerAdapter.setDataList(biddingList, currentBidStatus);
                break;
            }
            case 1:{
                LogUtil.debug(TAG, "currentStatus = " + currentBidStatus);
                mAuctionRecyclerAdapter.setDataList(bidList, currentBidStatus);
                break;
            }
            case 2:{
                mAuctionRecyclerAdapter.setDataList(bidFailList, currentBidStatus);
                break;
            }
        }
        // Checks whatever list the adapter now holds to decide between the recycler and the
        // no-data placeholder.
        checkList(mAuctionRecyclerAdapter.getDataList());
    }

    private void setViewListener() {
        refreshLayout.setOnRefreshListener(() -> {//刷新数据
            LogUtil.debug(TAG, "onRefresh");
            getData();
        });

        //上拉加载
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle plus canScrollVertically(1) false means scrolling has settled at the bottom
                // of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !mRecyclerView.canScrollVertically(1)) {//1:手指上滑  true表示能，false表示不能
                    onPageAddList();
                }
            }
        });

        // The adapter reports the clicked position, which auctionDetail forwards to the detail
        // screen.
        mAuctionRecyclerAdapter.setOnItemClickListener(this::auctionDetail);
        mTransformRadioGroup.setCheckedChangeListener((group, checkedId) -> {
            LogUtil.debug(TAG, "checkedId = " + checkedId);
            // Only the parity of the checked id is used: even hides the sub-tab row, odd shows it.
            // The heights are recomputed afterwards because the row's visibility moves the refresh
            // layout, and then data for the new status is fetched.
            switch (checkedId%2) {
                case 0: {
                    radioGroupLayout.setVisibility(View.GONE);
                    break;
                }
                case 1:{
                    radioGroupLayout.setVisibility(View.VISIBLE);
                    break;
                }
            }
            setRecyclerHeight();
            getTypeData();
        });
        // Changing the sub-tab alters the status (1 or 2) while the second title tab is selected,
        // so the list is fetched again.
        mCustomRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            LogUtil.debug(TAG, "checked = " + checkedId);
            getTypeData();
        });

        binding.layoutMyAuctionTitle.idMyAuctionSearchEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mMainActivity, SearchBidActivity.class);
            startActivity(intent);
        });

        binding.idIsWinTheBiddingText.setOnClickListener(v -> {
            Intent intent = new Intent(mMainActivity, OrderManageActivity.class);
            // Opens order management with status key 0.
            intent.putExtra("current_status_key", 0);
            startActivity(intent);
        });
    }

    /**
     * Fewer than ten items means the first page was not full, so there is nothing more to load. A
     * page of -1 means the last page was already reached, so only a toast is shown.
     */
    private void onPageAddList() {
        // The status is read on the main thread before the fetch, like in getTypeData.
        int currentBidStatus = getCurrentBidStatus();
        if(mAuctionRecyclerAdapter == null) {
            return;
        }
        List<BidOrder> dataList = mAuctionRecyclerAdapter.getDataList();
        if(dataList == null || dataList.size() < 10) {
            return;
        }

        if(currentPreHotPage < 0) {
            ToastUtils.showCenterToast("碰到我的底线啦~");
            return;
        }
        // The page is raised before the request; if the request returns null, the counter stays
        // raised.
        final int page = ++currentPreHotPage;
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            final MyAuctionTotalBean bean;
            switch (currentBidStatus) {
                case 0: {
                    bean = notificationsViewModel.getBiddingList(ApiUrls.listBiddingUrl, null, page, 10);
                    break;
                }
                case 1:{
                    bean = notificationsViewModel.getBiddingList(ApiUrls.listBidOrderUrl, null, page, 10);
                    LogUtil.debug(TAG, "currentStatus = " + currentBidStatus + " - size = " + bidList.size());
                    break;
                }
                case 2:{
                    bean = notificationsViewModel.getBidFailOrderWithBiddingNo(null, page, 10);
                    break;
                }
                default: bean = null;
            }
            if(bean == null) {
                return;
            }
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                // Example: ten items shown and a total of 25. Page 2 adds ten, making 20, which is
                // less than 25, so the page stays at 2. Page 3 adds five, making 25, so the page
                // becomes -1. If the list already holds the total, as with ten items and a total
                // of ten, only the toast is shown.
                if(dataList.size() >= bean.total) { //已经是最后一页
                    ToastUtils.showCenterToast("碰到我的底线啦~");
                    currentPreHotPage = -1;
                    return;
                }
                // Appends to the list object returned by the adapter, then notifies the adapter so
                // the new rows appear.
                dataList.addAll(bean.dataList);
                mAuctionRecyclerAdapter.notifyDataSetChanged();
                if(dataList.size() >= bean.total) { //已经是最后一页
                    currentPreHotPage = -1;
                    return;
                }
            });
        });
    }

    /**
     * Passes the adapter's whole list and the tapped position, so the detail screen receives every
     * loaded item, not only the tapped one.
     */
    private void auctionDetail(int item) {
        LogUtil.debug(TAG, "item = " + item);
        if(mAuctionRecyclerAdapter == null) {
            return;
        }
        Intent intent = new Intent(mMainActivity, MyAuctionDetailActivity.class);
        intent.putExtra("auction_good_list", mAuctionRecyclerAdapter.getDataListObject());
        intent.putExtra("auction_position", item);
        startActivity(intent);
    }

    /**
     * Maps the two tab positions to a status. Title 0 gives 0, whatever the sub-tab. Title 1 with
     * sub-tab 0 gives 1, and with sub-tab 1 gives 2. Any other combination gives -1. Example:
     * title 1 and sub-tab 1 give 2, which selects the failed-bid fetch.
     */
    private int getCurrentBidStatus() {
        int preStatus = mTransformRadioGroup.getCheckedChildPosition();
        int nextStatus = mCustomRadioGroup.getCheckedChildPosition();
        int finalStatus = -1;
        if(preStatus == 0) {
            finalStatus = 0;
        } else if(preStatus == 1) {
            switch (nextStatus) {
                case 0: {
                    finalStatus = 1;
                    break;
                }
                case 1:{
                    finalStatus = 2;
                    break;
                }
            }
        }
        LogUtil.debug(TAG, "finalStatus = " + finalStatus
                + " - preStatus = " + preStatus
                + " - nextStatus = " + nextStatus);
        return finalStatus;
    }

    private void initRadioGroup() {
        // Sub-tab order is won, then not won, matching status 1 (bid order list) and status 2
        // (failed bids).
        mCustomRadioGroup
                .setHorizontalSpacing(10)
                .setButtonBackgroundColor(R.color.red, R.color.text_color_gray_999999)
                .setStrokeBackground(new String[]{ "已中标", "未中标"}, 100, 30);

        // Title order is bidding, then ended; position 1 is the one that uses the sub-tabs.
        mTransformRadioGroup
                .setTitles(new String[]{ "出价中", "已结束" })
                .setTextSize((int) UnitUtil.spToPx(16))
                .setTextColors(R.color.red, R.color.white);
    }

    private void initRecycler() {
        mAuctionRecyclerAdapter = new MyAuctionRecyclerAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAuctionRecyclerAdapter);

        setRecyclerHeight();
    }

    /**
     * Posted so it runs after layout, when getTop returns real values. Example: navTop 2000 and
     * refresh layout top 300 give a refresh height of 1700; a recycler top of 100 inside it gives
     * a recycler height of 1600.
     */
    private void setRecyclerHeight() {
        mRecyclerView.post(() -> {
            //刷新布局高度
            int refreshHeight = MainActivity.navTop - refreshLayout.getTop();
            ViewGroup.LayoutParams refreshParams = refreshLayout.getLayoutParams();
            refreshParams.height = refreshHeight;
            refreshLayout.setLayoutParams(refreshParams);

            int top = mRecyclerView.getTop();
            int realHeight = refreshHeight - top;

            //recycler布局高度
            ViewGroup.LayoutParams listParams = mRecyclerView.getLayoutParams();
            listParams.height = realHeight;
            mRecyclerView.setLayoutParams(listParams);

            // The no-data placeholder height is computed the same way, from navTop minus its own
            // top.
            int withoutTop = binding.includeWithoutListDefaultLayout.idWithoutListLayout.getTop();
            int withoutHeight = MainActivity.navTop - withoutTop;
            ViewGroup.LayoutParams defaultParams = binding.includeWithoutListDefaultLayout.
                    idWithoutListLayout.getLayoutParams();
            defaultParams.height = withoutHeight;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the adapter's ticker along with the view. Clearing binding makes any late
        // refreshRecycler return early.
        if(mAuctionRecyclerAdapter != null)
            mAuctionRecyclerAdapter.clearTicker();
        binding = null;
    }
}
