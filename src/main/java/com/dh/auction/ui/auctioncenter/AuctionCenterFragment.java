/*
 * Shows the auction hall tab of MainActivity, with two lists of lots: ones in bidding and ones
 * still preheating. onResume runs checkIsLogin, which either shows a login or join screen or, for
 * a logged-in usable account, requests the first page for the selected tab. That result reaches
 * the live-data observer, where initDataList sorts lots by their start and expiry times into
 * bidingList and preHotList and refreshes both adapters. Scrolling a list to its bottom loads
 * further pages on the network executor and appends them on the main thread. The page counters,
 * loading flags and the shared generation counter coordinate these paged loads with first-page
 * reloads.
 */
package com.dh.auction.ui.auctioncenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.adapter.AuctionCenterRecyclerAdapter;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.total.AuctionCenterTotalBean;
import com.dh.auction.databinding.FragmentAuctionCenterBinding;
import com.dh.auction.ui.activity.JoinActivity;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.auction.AuctionDevicesListActivity;
import com.dh.auction.ui.personalcenter.setting.SettingViewModel;
import com.dh.auction.util.UnitUtil;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.TransformRadioGroup;
import com.dh.auction.view.pop.UserConfirmPopWindow;

import java.util.ArrayList;
import java.util.List;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.AppExecutors;

/**
 * 拍卖行
 */
public class AuctionCenterFragment extends Fragment {
    private static final String TAG = "AuctionCenterFragment";
    private FragmentAuctionCenterBinding binding;
    private AuctionCenterViewModel auctionCenterViewModel;
    private RecyclerView auctionCenterRecycler;
    private RecyclerView preHotRecycler;
    private TransformRadioGroup transformRadioGroup;

    /**
     * Host activity, set in onAttach; used to start activities, call goHome and show the confirm
     * pop-up.
     */
    private MainActivity mActivity;

    private AuctionCenterRecyclerAdapter auctionCenterRecyclerAdapter;
    private AuctionCenterRecyclerAdapter preHotAdapter;

    /**
     * Backing list of preHotAdapter; initDataList clears and refills this same object rather than
     * replacing it, and item clicks index into it by position.
     */
    private List<GoodsListData> preHotList = new ArrayList<>();
    /**
     * Backing list of auctionCenterRecyclerAdapter, handled the same way as preHotList.
     */
    private List<GoodsListData> bidingList = new ArrayList<>();

    private AuctionSwipeRefreshLayout mRefreshLayout;
    private SettingViewModel logoutViewModel;

    /**
     * Last page loaded for the bidding list; -1 marks that the server total has been reached, so
     * onPageAddBidding only shows the end toast until the next first-page result resets it to 1.
     */
    private int currentBiddingPage = 1;
    private int currentPreHotPage = 1;
    // Raised on every first-page result so an older bidding or preheating page result is not
    // appended to it.
    private int biddingLoadGeneration = 0;
    /**
     * True while a bidding page request is in flight, so a second stop at the bottom does not
     * start a duplicate request; cleared when the result lands or by the next first-page result.
     */
    private boolean isBiddingPageLoading = false;
    private boolean isPreHotPageLoading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) context;
    }

    /**
     * Chooses one of three screens from the stored user: no user shows a login prompt, status 3, 4
     * or 6 shows a join or logout prompt, and any other status shows the lists and starts a
     * first-page load.
     */
    private void checkIsLogin() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        // Made visible first on every call because the status 3 branch hides it; without this
        // reset it would stay hidden after that account state changes.
        binding.includeLogoutAuctionCenterDefaultLayout.idDefaultLoginButton.setVisibility(View.VISIBLE);
        // 未登录
        if (userInfo == null) {
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultLayout.setVisibility(View.VISIBLE);
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultTitleText.setText(getResources().getString(R.string.title_auction_center));
            binding.includeLogoutAuctionCenterDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_161));
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultButton.setVisibility(View.INVISIBLE);
            binding.includeLogoutAuctionCenterDefaultLayout.idDefaultLoginButton.setText(getResources().getString(R.string.string_162));
            binding.includeLogoutAuctionCenterDefaultLayout.idDefaultLoginButton.setOnClickListener(view ->
                    startActivity(new Intent(mActivity, LoginActivity.class))
            );

            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.GONE);

            binding.layoutAuctionCenterTitle.idAuctionCenterTitleLayout.setVisibility(View.INVISIBLE);

            // Clears the adapter's ticking holders while the list area is covered by the prompt
            // screen.
            if (auctionCenterRecyclerAdapter != null) {
                auctionCenterRecyclerAdapter.clearTickerStayHolder();
            }
        } else if (userInfo.status == 4 || userInfo.status == 6 || userInfo.status == 3) {
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultLayout.setVisibility(View.VISIBLE);
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultTitleText.setText(getResources().getString(R.string.title_auction_center));
            binding.includeLogoutAuctionCenterDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_224));
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultButton.setVisibility(View.VISIBLE);
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultButton.setOnClickListener(view -> {
                logout();
            });
            binding.includeLogoutAuctionCenterDefaultLayout.idDefaultLoginButton.setText(getResources().getString(R.string.string_225));
            binding.includeLogoutAuctionCenterDefaultLayout.idDefaultLoginButton.setOnClickListener(view -> {
                startActivity(new Intent(mActivity, JoinActivity.class));
                mActivity.goHome();
            });

            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.GONE);

            binding.layoutAuctionCenterTitle.idAuctionCenterTitleLayout.setVisibility(View.INVISIBLE);

            if (auctionCenterRecyclerAdapter != null) {
                auctionCenterRecyclerAdapter.clearTickerStayHolder();
            }

            // Status 3 reuses the join layout but hides its join button and shows a different tip
            // text.
            if (userInfo.status == 3) {
                binding.includeLogoutAuctionCenterDefaultLayout.idDefaultLoginButton.setVisibility(View.INVISIBLE);
                binding.includeLogoutAuctionCenterDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_227));
            }
        } else {
//       已登录
            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.GONE);
            binding.includeLogoutAuctionCenterDefaultLayout.idLogoutDefaultLayout.setVisibility(View.GONE);
            binding.layoutAuctionCenterTitle.idAuctionCenterTitleLayout.setVisibility(View.VISIBLE);
            // Only this branch loads data, so the logged-out and restricted screens never trigger
            // a network request.
            getDataPageOne();
        }
    }

    /**
     * 检查列表为空
     *
     * @param dataList list
     */
    private void checkList(List<GoodsListData> dataList) {
        // A null list leaves the current visibility unchanged; initDataList also stops on null
        // right after this call.
        if (dataList == null) {
            return;
        }
        // Both recyclers are hidden for an empty result whichever tab is selected, and the empty
        // layout is shown in their place.
        if (dataList.size() == 0) {
            auctionCenterRecycler.setVisibility(View.INVISIBLE);
            preHotRecycler.setVisibility(View.INVISIBLE);
            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.VISIBLE);
            if (auctionCenterRecyclerAdapter != null) {
                auctionCenterRecyclerAdapter.clearTickerStayHolder();
            }
        } else {
            // A position other than 0 or 1 leaves both recyclers as they were and only hides the
            // empty layout.
            int checkedId = transformRadioGroup.getCheckedChildPosition();
            // 拍卖中为0，预热中为1
            if (checkedId == 0) {
                // 拍卖中
                auctionCenterRecycler.setVisibility(View.VISIBLE);
                preHotRecycler.setVisibility(View.INVISIBLE);
            } else if (checkedId == 1) {
                // 预热中
                auctionCenterRecycler.setVisibility(View.INVISIBLE);
                preHotRecycler.setVisibility(View.VISIBLE);
            }
            binding.includeWithoutListDefaultLayout.idWithoutListLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After the user confirms, the view model's logout runs on the network executor, the stored
     * user is cleared, and checkIsLogin runs back on the main thread to show the logged-out
     * screen.
     */
    private void logout() {
        UserConfirmPopWindow.getInstance(mActivity)
                .setTitle(getResources().getString(R.string.string_187))
                .setContent("")
                .setOnConfirmCancelListener(isConfirm -> {
                    if (isConfirm) {
                        if (logoutViewModel == null) {
                            // Created lazily on first confirmed logout and then reused; the
                            // provider scopes it to this fragment.
                            logoutViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
                        }
                        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                            logoutViewModel.logout();
                            BaseApplication.setUserInfo(null);
                            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                                // binding is null once onDestroyView has run, so the screen is
                                // only redrawn while the view still exists.
                                if (binding != null) checkIsLogin();
                            });
                        });
                    }
                })
                .showPop(binding.getRoot());
    }

    @Override
    public void onResume() {
        LogUtil.debug(TAG, "onResume");
        super.onResume();
        // Runs on every resume, so returning from login or join redraws the screen and, when
        // logged in, reloads page one of the selected tab.
        checkIsLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug(TAG, "onCreateView");
        // Scoped to this fragment, so the same view model and its live data survive view
        // recreation.
        auctionCenterViewModel = new ViewModelProvider(this).get(AuctionCenterViewModel.class);

        binding = FragmentAuctionCenterBinding.inflate(inflater, container, false);
        auctionCenterRecycler = binding.idAuctionCenterRecycler;
        transformRadioGroup = binding.layoutAuctionCenterTitle.idTransformGroup;
        preHotRecycler = binding.idAuctionCenterPreHotRecycler;
        mRefreshLayout = binding.idAuctionCenterRefreshLayout;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.debug(TAG, "onViewCreated");

        // The radio group is set up before the adapters and listeners, and the adapters are built
        // before the observer is registered, so the observer's first delivery finds them already
        // created.
        initRadioGroup();
        initRecycler();
        setViewListener();
    }

    private void setViewListener() {
        // Bound to the view lifecycle, so no result is delivered after onDestroyView has cleared
        // binding.
        auctionCenterViewModel.getLiveData().observe(getViewLifecycleOwner(), bean -> {
            // Every first-page result restarts paging for both lists: page 1, not loading, and a
            // new generation that makes any paged result still in flight be dropped.
            initDataList(bean);
            // 按下刷新控件的 圈圈 结束
            mRefreshLayout.setRefreshing(false);
            // 翻页的初始化
            currentBiddingPage = 1;
            currentPreHotPage = 1;
            biddingLoadGeneration++;
            isBiddingPageLoading = false;
            isPreHotPageLoading = false;
        });

        binding.layoutAuctionCenterTitle.idAuctionCenterTitleText.setOnClickListener(view -> {
        });
        // Pull to refresh reloads only the tab that is currently selected.
        mRefreshLayout.setOnRefreshListener(this::getDataPageOne);

        auctionCenterRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bidding list pages only when scrolling stops at the bottom edge; the guards
                // in onPageAddBidding decide whether a request is made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !auctionCenterRecycler.canScrollVertically(1)) {
                    onPageAddBidding();
                }
            }
        });

        preHotRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !preHotRecycler.canScrollVertically(1)) {
                    onPageAddPreHot();
                }
            }
        });
    }

    /**
     * Requests the next bidding page when a page is in place, no request is running and the end is
     * not reached. With fewer than 10 items the list is taken to hold everything, so nothing is
     * fetched. Example: total 23 and 20 items shown after page 2: page 3 is requested, its 3 items
     * are appended to make 23, and the counter becomes -1.
     */
    private void onPageAddBidding() {
        if (auctionCenterRecyclerAdapter == null || auctionCenterRecyclerAdapter.getDataList() == null) {
            return;
        }
        if (isBiddingPageLoading) {
            return;
        }
        if (auctionCenterRecyclerAdapter.getDataList().size() < 10) {
            return;
        }
        if (currentBiddingPage < 0) {
            ToastUtils.showCenterToast("碰到我的底线啦~");
            return;
        }
        // Incremented before the request so the counter already names the page being fetched; the
        // first bottom stop after a reload asks for page 2.
        currentBiddingPage++;
        final int page = currentBiddingPage;
        final int generation = biddingLoadGeneration;
        isBiddingPageLoading = true;

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // The paged call returns its result directly and runs on the network executor, so it
            // must not be made on the main thread.
            AuctionCenterTotalBean bidingBeans = auctionCenterViewModel.getAuctionList(new int[]{2}, page);
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                // A first-page result arrived in the meantime and rebuilt the list, so this page
                // belongs to an older load and is dropped.
                if (generation != biddingLoadGeneration) {
                    return;
                }
                isBiddingPageLoading = false;
                // Checked before appending: if the list already holds the server total, the page
                // is discarded and paging stops.
                if (auctionCenterRecyclerAdapter.getDataList().size() >= bidingBeans.total) {
                    // 没有数据加载了
                    ToastUtils.showCenterToast("碰到我的底线啦~");
                    currentBiddingPage = -1;
                    return;
                }
                auctionCenterRecyclerAdapter.getDataList().addAll(bidingBeans.dataList);
                auctionCenterRecyclerAdapter.notifyDataSetChanged();
                // Checked again after appending, so the page that reaches the total also ends
                // paging without needing one more request.
                if (auctionCenterRecyclerAdapter.getDataList().size() >= bidingBeans.total) {
                    currentBiddingPage = -1;
                }
            });
        });
    }

    /**
     * Same paging as onPageAddBidding for the preheating list, with its own counter and flag but
     * the shared generation value.
     */
    private void onPageAddPreHot() {
        if (preHotRecycler == null || preHotAdapter.getDataList() == null) {
            return;
        }
        if (isPreHotPageLoading) {
            return;
        }
        if (preHotAdapter.getDataList().size() < 10) {
            return;
        }
        if (currentPreHotPage < 0) {
            ToastUtils.showCenterToast("碰到我的底线啦~");
            return;
        }
        currentPreHotPage++;
        final int page = currentPreHotPage;
        final int generation = biddingLoadGeneration;
        isPreHotPageLoading = true;

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // Filter value 1 requests preheating lots, where the bidding list uses 2.
            AuctionCenterTotalBean preHotBeans = auctionCenterViewModel.getAuctionList(new int[]{1}, page);
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                if (generation != biddingLoadGeneration) {
                    return;
                }
                isPreHotPageLoading = false;
                if (preHotAdapter.getDataList().size() >= preHotBeans.total) {
                    // 没有数据加载了
                    ToastUtils.showCenterToast("碰到我的底线啦~");
                    currentPreHotPage = -1;
                    return;
                }
                preHotAdapter.getDataList().addAll(preHotBeans.dataList);
                preHotAdapter.notifyDataSetChanged();
                if (preHotAdapter.getDataList().size() >= preHotBeans.total) {
                    currentPreHotPage = -1;
                }
            });
        });
    }

    /**
     * Requests page one for the selected tab only, through the view model's overload without a
     * page number; the lists are not touched here, and any result is handled by the live-data
     * observer in setViewListener.
     */
    private void getDataPageOne() {
        int checkedId = getCurrentStatus();
        // -1 means the radio group is not bound yet, so nothing is requested.
        if (checkedId < 0) {
            return;
        }
        if (checkedId == 0) {
            // 拍卖中
            // 刷新数据
            auctionCenterViewModel.getAuctionList(new int[]{2});
        } else if (checkedId == 1) {
            // 预热中数据
            auctionCenterViewModel.getAuctionList(new int[]{1});
        }
    }

    private int getCurrentStatus() {
        if (transformRadioGroup == null) {
            return -1;
        }
        return transformRadioGroup.getCheckedChildPosition();
    }

    /**
     * 根据拍卖时间分割数据
     *
     * @param auctionCenterTotalBean bean
     */
    private void initDataList(AuctionCenterTotalBean auctionCenterTotalBean) {
        // Runs first so the empty layout and recycler visibility match the new result even when no
        // lots are sorted into a list.
        checkList(auctionCenterTotalBean.dataList);
        if (auctionCenterTotalBean.dataList == null) {
            return;
        }
        // One timestamp for the whole loop, so every lot is classified against the same instant.
        long timestamp = System.currentTimeMillis();
        preHotList.clear();
        bidingList.clear();
        for (GoodsListData data : auctionCenterTotalBean.dataList) {
            int status = AuctionCenterRecyclerAdapter.getBidStatusInt(timestamp, data.gmtStart, data.gmtExpire);
            LogUtil.debug(TAG, "status = " + status);
            // Status 1 goes to the bidding list and 0 to the preheating list; a lot with any other
            // status is placed in neither.
            if (status == 1) {
                bidingList.add(data);
            }
            if (status == 0) {
                preHotList.add(data);
            }
        }
        if (auctionCenterRecyclerAdapter != null) {
            LogUtil.debug(TAG, "status = notifyDataSetChanged");
            if (auctionCenterRecycler == null) return;
            // The notify calls are posted to run after the current message on the main thread.
            auctionCenterRecycler.post(() -> {
                auctionCenterRecyclerAdapter.notifyDataSetChanged();
            });
        }
        if (preHotAdapter != null) {
            if (preHotRecycler == null) return;
            preHotRecycler.post(() -> {
                preHotAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Called when an item's countdown ends, so reloading page one reclassifies lots whose bidding
     * or preheating window has just changed.
     */
    private void updateList() {
        getDataPageOne();
    }

    private void initRecycler() {
        // Each adapter is constructed with one of the fragment's own lists, which initDataList
        // later refills in place.
        auctionCenterRecyclerAdapter = new AuctionCenterRecyclerAdapter(getContext(), bidingList);
        auctionCenterRecyclerAdapter.setThemeColor(R.color.red_FF3232)
                .setOnItemTimerFinishListener(position -> updateList())
                .setOnItemButtonClickListener(position -> {
                    LogUtil.debug(TAG, "bid position = " + position);
                    startActivity(getAuctionIntent(bidingList.get(position)));
                });
        auctionCenterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        auctionCenterRecycler.setAdapter(auctionCenterRecyclerAdapter);

        preHotAdapter = new AuctionCenterRecyclerAdapter(getContext(), preHotList);
        // The preheating adapter is configured with bid status 0, matching the status value
        // initDataList uses to put a lot into preHotList.
        preHotAdapter.setThemeColor(R.color.yellow)
                .setTimerBackground(R.drawable.shape_corner_solid_2_half_yellow)
                .setTimerTitleText("距开始剩:")
                .setButtonText("查看详情")
                .setBidStatus(0)
                .setOnItemTimerFinishListener(position -> updateList())
                .setOnItemButtonClickListener(position -> {
                    LogUtil.debug(TAG, "pre position = " + position);
                    startActivity(getAuctionIntent(preHotList.get(position)));
                });
        preHotRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        preHotRecycler.setAdapter(preHotAdapter);

        initRecyclerHeight();
    }

    private Intent getAuctionIntent(GoodsListData data) {
        Intent intent = new Intent(mActivity, AuctionDevicesListActivity.class);
        // The lot is passed as its toString form under key_biding_data.
        intent.putExtra("key_biding_data", data.toString());
        LogUtil.debug(TAG, "biddingNo = " + data.biddingNo +
                " - gmtStart = " + data.gmtStart +
                " - gmtExpire = " + data.gmtExpire);
        return intent;
    }

    /**
     * 初始化recycler的高度
     * 高度等于mainActivity布局的高度减去fragment内置控件的高度
     */
    private void initRecyclerHeight() {
        // Posted so the tops are read after layout has placed the views. Example: navTop 2000,
        // refresh top 300 and recycler top 150 give both recyclers 1550 and the refresh layout
        // 1700; navTop is read as a static field of MainActivity.
        auctionCenterRecycler.post(() -> {
            int height = MainActivity.navTop - auctionCenterRecycler.getTop() - mRefreshLayout.getTop();
            ViewGroup.LayoutParams layoutParams = auctionCenterRecycler.getLayoutParams();
            layoutParams.height = height;
            auctionCenterRecycler.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams preHotLayoutParams = preHotRecycler.getLayoutParams();
            preHotLayoutParams.height = height;
            preHotRecycler.setLayoutParams(preHotLayoutParams);

            int refreshHeight = MainActivity.navTop - mRefreshLayout.getTop();
            ConstraintLayout.LayoutParams refreshLayoutParams = (ConstraintLayout.LayoutParams) mRefreshLayout.getLayoutParams();
            refreshLayoutParams.height = refreshHeight;
            mRefreshLayout.setLayoutParams(refreshLayoutParams);

            // The posted block can run after onDestroyView has cleared binding, so the empty
            // layout is only sized while the view still exists.
            if (binding == null) return;
            int defaultHeight = MainActivity.navTop - auctionCenterRecycler.getTop() - binding.includeWithoutListDefaultLayout.idWithoutListLayout.getTop();
            ViewGroup.LayoutParams emptyLayoutParams = binding.includeWithoutListDefaultLayout.idWithoutListLayout.getLayoutParams();
            emptyLayoutParams.height = defaultHeight;
        });
    }


    private void initRadioGroup() {
        // Index 0 of each array belongs to the bidding tab and index 1 to the preheating tab, the
        // same positions checkList and getDataPageOne test.
        transformRadioGroup.setTextSize((int) UnitUtil.spToPx(16))
                .setCheckedStatusText(
                        new String[]{"竞拍中，欢迎来拍", "预热中，请稍后"},
                        new String[]{"竞拍中", "预热中"})
                .setCheckedStatusTextColor(
                        new int[]{R.color.red_FF3232, R.color.yellow},
                        new int[]{R.color.white, R.color.white})
                .setCheckedChangeListener((radioGroup, checkedId) -> {
                    LogUtil.debug(TAG, "checkedId = " + checkedId);
                    if (checkedId == 0) {
                        // 竞拍中
                        auctionCenterRecycler.setVisibility(View.VISIBLE);
                        preHotRecycler.setVisibility(View.GONE);
                    } else if (checkedId == 1) {
                        // 预热中
                        auctionCenterRecycler.setVisibility(View.GONE);
                        preHotRecycler.setVisibility(View.VISIBLE);
                    }
                    // Switching tabs loads page one of the newly selected list, which also resets
                    // both lists' paging through the observer.
                    getDataPageOne();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so pending main-thread callbacks can tell the view is gone.
        binding = null;
        if (auctionCenterRecyclerAdapter != null) {
            // Stops the countdown tickers held by each adapter once the view is destroyed.
            auctionCenterRecyclerAdapter.clearTicker();
        }
        if (preHotRecycler != null) {
            preHotAdapter.clearTicker();
        }
    }
}
