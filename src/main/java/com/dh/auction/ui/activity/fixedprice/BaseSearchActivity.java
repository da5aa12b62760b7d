/*
 * Abstract search screen that starts on a keyword box over history and suggestion lists, then
 * swaps a result page into pageContainer when a search runs. Typing feeds each change to
 * getRelativeWord, and enter, the search button, a history item or a suggestion all end in
 * onSearch. onSearch saves history, attaches the result page, resets the filter views, calls the
 * subclass's search and then updatePropertyDataList with the stored product id and keyword.
 * Whether the result page is showing depends only on whether pageContainer has children, and back
 * presses close popups first, then the result page, then the activity. Hot words are fetched again
 * on every resume through a view model created during onCreate.
 */
package com.dh.auction.ui.activity.fixedprice;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.activity.price.BuyModule;
import com.dh.auction.ui.activity.search.SearchConfigWordVM;
import com.dh.auction.ui.activity.search.SearchTracker;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MergeTagAdapter;
import app.adapter.SearchHistoryAdapter;

import app.flowpath.GradientHeaderDecoration;

import org.json.JSONObject;

import app.search.adapter.SearchKeywordAdapter;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.SearchHistory;
import app.util2.TextUtil;


import app.binding.SearchBaseBinding;
import app.binding.SearchResultBinding;

import app.popup.ConfirmCancelPopWindow;

import app.net.ApiUrls;

/**
 * Subclasses supply the result adapter, tag adapter, search, suggestions, load-more and property
 * update; getSearchResultAdapter and getTagAdapter are already called inside onCreate, so they
 * must work before any setup the subclass does after super.onCreate.
 */
public abstract class BaseSearchActivity extends BuyModule implements View.OnClickListener {
    public static final String TAG = "SearchActivity";

    //搜索主页面布局
    public SearchBaseBinding searchBinding;
    /**
     * Inflated once in initSearchResultPage and re-attached to pageContainer on each search, so
     * its views and listeners persist across searches.
     */
    public SearchResultBinding searchResultBinding;
    /**
     * Stays null if no controller is available, in which case every keyboard show or hide below
     * silently does nothing.
     */
    private WindowInsetsControllerCompat insetsController;
    public ConfirmCancelPopWindow clearHistoryPopWindow;

    //初始化的历史搜索词和热词
    public SearchHistoryAdapter historyRecommendAdapter;
    //联想词适配器
    public SearchKeywordAdapter relativeKeyWordRvAdapter;
    private SearchConfigWordVM configWordVM;
    /**
     * Replaced by each hot-word response and reused by the clear-input button to restore the
     * rotating hints in the box.
     */
    private List<String> hotWords = new ArrayList<>();

    public int loadMoreStatus = 0;

    /**
     * Holds 0 after typed, history or hot-word searches and the suggestion's product id after a
     * suggestion click; null until the first search.
     */
    public Integer mProductId = null;

    /**
     * Last keyword passed to onSearch, set just before updatePropertyDataList runs.
     */
    public String modelName = "";

    //获取埋点使用的首页入口名称
    private String getEnTranceName() {
        // Parses the launch extra on every tracking call; any exception from the JSON parsing is
        // caught, so tracking receives an empty name instead of failing.
        String mainpage_entrance_name = "";
        Intent intent = getIntent();
        String key_params_info = intent.getStringExtra("key_params_info");
        LogUtil.debug(TAG, "getEnTranceName = " + key_params_info);
        try {
            JSONObject jsonObject = new JSONObject(key_params_info);
            if (jsonObject.has("mainpage_entrance_name")) {
                mainpage_entrance_name = jsonObject.getString("mainpage_entrance_name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainpage_entrance_name;
    }

    /**
     * Shared by all three lists, so any scroll state change on history, suggestions or results
     * hides the keyboard and unfocuses the box.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            hideImeAndClearFocus();
        }
    };

    /**
     * 获取搜索结果adapter,子类依赖此方法，完成搜索结果的展示
     */
    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getSearchResultAdapter();

    /**
     * * 子类依赖此方法获取标签的adapter
     */
    public abstract MergeTagAdapter getTagAdapter();

    /**
     * 子类依赖此方法完成搜索动作
     */
    public abstract void search(String keyWord, boolean init);

    /**    * update the property data list    */
    public abstract void updatePropertyDataList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initSystemBar, which takes the insets controller from its
        // root view; initRes runs last because the view model is first used in onResume.
        searchBinding = SearchBaseBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRoot());
        initSystemBar();
        initView();
        showImeAndFocus();
        setStatusTextColor(true);
        initRes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume rather than once, so hints refresh after returning from
        // another screen.
        getHotWordData();
    }

    /**
     * 弹窗显示的时候压浅状态栏
     */
    public void onShowPopWin(boolean half) {
        // true gives a translucent dark bar while a popup dims the screen; false restores the
        // transparent bar with dark icons.
        if (half) {
            setStatusBarHalfDarkColor(true, R.color.black_halt_transparent_99);
        } else {
            setStatusTextColor(true);
        }
    }

    @Override
    public void setStatusBarHalfDarkColor(boolean b, int fullParentColor) {
        Window window = getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView == null) return;
        // With b false the bar turns white and keeps dark icons; otherwise icons turn light over
        // the given color.
        if (!b) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(getResources().getColor(fullParentColor));
        }
    }

    @Override
    public void setStatusTextColor(boolean dark) {
        Window window = getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView == null) return;
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色为透明
        window.setStatusBarColor(getResources().getColor(R.color.transparent));
    }

    //隐藏搜索结果页
    private void hideSearchResultPage() {
        // Emptying the container is what puts the screen back in input mode, since
        // isSearchResultStatus only checks the child count.
        searchBinding.pageContainer.removeAllViews();
        searchBinding.pageContainer.removeAllViews();
    }

    private void showSearchResultPage(String keyWord) {
        // Clearing first matters because adding a view that still has a parent throws, and the
        // same result root is re-added on each search.
        searchBinding.pageContainer.removeAllViews();
        searchBinding.pageContainer.addView(searchResultBinding.getRoot());
        //处理弹窗锚点
        initPopSpace();
        // getSearchKeyWord reads this view back, so refresh and retry repeat the keyword shown
        // here, not whatever is in the edit box.
        searchResultBinding.tvKeyword.setText(keyWord);
    }

    public String getSearchKeyWord() {
        return searchResultBinding.tvKeyword.getText().toString();
    }

    public void startTitleWebView(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    private String getLink(int type, String title) {

        // For type 3 and title 平台规则 the result is the rules base followed by
        // id=3&title=平台规则&fromApp=1.
        String finalStr = ApiUrls.rulesDetailUrl + "id=" + type + "&title=" + title + "&fromApp=1";
        LogUtil.debug(TAG, "finalStr = " + finalStr);
        return finalStr;
    }

    private void initSystemBar() {
        // The bar is white, so the light-appearance calls below switch its icons to dark.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.BLACK);
        insetsController = WindowCompat.getInsetsController(getWindow(), searchBinding.getRoot());
        if (insetsController == null) {
            return;
        }
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
    }

    //初始化显示历史记录和热词
    private void initHistoryHotRv() {
        // Starts with empty lists and is then filled from SearchHistory; the second list is never
        // filled in this class.
        historyRecommendAdapter = new SearchHistoryAdapter(new ArrayList<>(), new ArrayList<>(), getLayoutInflater());
        historyRecommendAdapter.setHistoryWords(SearchHistory.INSTANCE.getHistory());
        historyRecommendAdapter.setListener(new SearchHistoryAdapter.SearchActionListener() {
            @Override
            public void onHistoryWordClick(String hw) {
                if (!TextUtil.isBlankOrNullString(hw)) {
                    searchBinding.etKeyword.setText(hw);
                    searchBinding.etKeyword.setSelection(hw.length());
                    // Tracking fires before onSearch, and Search_type is set first so the
                    // subclass's search can read the source.
                    SearchTracker.Companion.trackSearchSubmit("3历史搜索", hw, "3搜索页", pageSource, getEnTranceName());
                    Search_type = "3历史搜索";
                    onSearch(hw, 0);

                }
            }

            @Override
            public void onClearHistory() {
                // Only opens the confirmation; the history is actually cleared in the popup's
                // onConfirm.
                clearHistoryPopWindow.shouPop(searchBinding.getRoot());
                hideImeAndClearFocus();
            }

            @Override
            public void onRecommendWordClick(String tw) {

            }

        });
        searchBinding.rvHistoryHot.setLayoutManager(new LinearLayoutManager(this));
        searchBinding.rvHistoryHot.setAdapter(historyRecommendAdapter);
        searchBinding.rvHistoryHot.addItemDecoration(new GradientHeaderDecoration());
        //滑动即隐键盘,失焦
        searchBinding.rvHistoryHot.addOnScrollListener(scrollListener);
    }

    //初始化显示联想词结果
    private void initRelativeWordsRv() {
        relativeKeyWordRvAdapter = new SearchKeywordAdapter(this, new ArrayList<>());
        // The product id passed here ends up in mProductId through onSearch.
        relativeKeyWordRvAdapter.setItemClickListener((keyWord, integer) -> {
            SearchTracker.Companion.trackSearchSubmit("2联想词", keyWord.getProductName(), "3搜索页", pageSource, getEnTranceName());
            Search_type = "2联想词";
            onSearch(keyWord.getProductName(), keyWord.getProductId());
            return Unit.INSTANCE;
        });
        searchBinding.rvRelatedWords.setLayoutManager(new LinearLayoutManager(this));
        searchBinding.rvRelatedWords.setAdapter(relativeKeyWordRvAdapter);
        searchBinding.rvRelatedWords.addOnScrollListener(scrollListener);
        //联想词的分割线
        searchBinding.rvRelatedWords.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 15dp on both sides so dividers and items keep a side margin.
                outRect.left = outRect.right = (int) DimenUtils.dpToPx(15f);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Draws a gray divider rectangle for each visible suggestion, built from its
                // decorated bottom edge and half a dp.
                RecyclerView.Adapter<?> adapter = parent.getAdapter();

                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(BaseSearchActivity.this, R.color.gray_F0F0F0));
                int l, t, r, b;
                if (adapter != null) {
                    // One Rect reused for all children to avoid allocating inside the draw pass.
                    Rect inset = new Rect();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        // Visible children are not indexed by adapter position, so the position is
                        // looked up to find the final item.
                        int pos = parent.getChildAdapterPosition(child);

                        parent.getDecoratedBoundsWithMargins(child, inset);
                        l = child.getLeft();
                        t = inset.bottom + (int) DimenUtils.dpToPx(0.5f);
                        r = child.getRight();
                        b = inset.bottom;
                        // Skips the last adapter item so no divider follows the final suggestion.
                        if (pos == adapter.getItemCount() - 1) {
                            continue;
                        }
                        c.drawRect(l, t, r, b, paint);
                    }
                }
            }
        });
    }

    //初始化搜索结果页面
    private void initSearchResultPage() {
        // Not attached here; showSearchResultPage adds it to the container when a search runs.
        searchResultBinding = SearchResultBinding.inflate(getLayoutInflater(), searchBinding.pageContainer, false);

        searchResultBinding.btnArrowBack.setOnClickListener(this);
        searchResultBinding.tvKeyword.setOnClickListener(this);
        searchResultBinding.tvNetworkError.setText(getNetworkErrorSpan());
        searchResultBinding.tvNetworkError.setMovementMethod(LinkMovementMethod.getInstance());
        // Pull-to-refresh repeats the keyword in the result title with init set to true.
        searchResultBinding.dragLoadMoreLayout.setOnRefreshListener(ev -> search(getSearchKeyWord(), true));

        searchResultBinding.dragLoadMoreLayout.setOnLoadMoreListener(ev -> onLoadMore());

        // Starts flagged as having no more data; paging state beyond this is left to subclasses
        // through onLoadMore.
        searchResultBinding.dragLoadMoreLayout.setNoMoreData(true);
        searchResultBinding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        searchResultBinding.rvSearchResult.setAdapter(getSearchResultAdapter());
        searchResultBinding.rvSearchResult.addOnScrollListener(scrollListener);

        searchResultBinding.dragLoadMoreLayout.setEnableLoadMore(true).setReboundDuration(290);
        searchResultBinding.dragLoadMoreLayout.useSmartHeader();
        getTagAdapter().attachTo(searchResultBinding.tagRv);
    }

    private SpannableString getNetworkErrorSpan() {
        String networkErrorStr = getString(R.string.string_network_error_hint);
        // The hint string must contain 刷新; the span covers exactly those two characters, from
        // startIndex to startIndex + 2.
        int startIndex = networkErrorStr.indexOf("刷新");

        SpannableString networkErrorSpan = new SpannableString(networkErrorStr);

        networkErrorSpan.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Retry resets the filter views, repeats the shown keyword and hides the error
                // block.
                searchResultBinding.paramsView.resetAllStates();
                search(getSearchKeyWord(), true);
                searchResultBinding.networkErrorGroup.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(BaseSearchActivity.this, R.color.blue_2A8EFF));
                // Blue, without the default link underline.
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return networkErrorSpan;
    }

    public boolean isSearchResultStatus() {
        // True whenever anything is in the container, which only the result page is ever added to
        // here.
        return searchBinding.pageContainer.getChildCount() > 0;
    }

    private void initView() {
        searchBinding.btnBack.setOnClickListener(this);
        searchBinding.btnPlatformRules.setOnClickListener(this);
        searchBinding.btnCommonsProblem.setOnClickListener(this);
        searchBinding.btnClearInput.setOnClickListener(this);
        searchBinding.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //当搜索框为空时,显示其他全部隐藏
                if (editable.length() > 0) {
                    searchBinding.btnClearInput.setVisibility(View.VISIBLE);
                    relativeKeyWordRvAdapter.setKeyword(editable.toString());
                    getRelativeWord(editable.toString());

                } else {
                    searchBinding.btnSearch.setVisibility(View.VISIBLE);
                    searchBinding.btnClearInput.setVisibility(View.GONE);
                    searchBinding.rvRelatedWords.setVisibility(View.GONE);
                    searchBinding.emptyResultGroup.setVisibility(View.GONE);
                }
            }
        });
        //点击键盘的回车键搜索
        searchBinding.etKeyword.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only to ACTION_UP, so one press searches once; the event is consumed only
            // when a search actually started.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.debug(TAG, "KEYCODE_ENTER");
                return onSearchBtnClick();
            }
            return false;
        });
        searchBinding.btnSearch.setOnClickListener(v -> {
            onSearchBtnClick();


            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Built before initHistoryHotRv because the history adapter's clear callback shows this
        // popup.
        clearHistoryPopWindow = new ConfirmCancelPopWindow(this);
        clearHistoryPopWindow.setListener(new ConfirmCancelPopWindow.Listener() {
            @Override
            public void onConfirm() {
                SearchHistory instance = SearchHistory.INSTANCE;
                // Clears the fixed-price history, then reloads the adapter from the same singleton
                // so the list matches storage.
                instance.clearFixedPriceHistory();
                historyRecommendAdapter.setHistoryWords(instance.getHistory());
            }

            @Override
            public void onCancel() {

            }
        });
        // Called last in initView because the key and text listeners above touch adapters these
        // methods create.
        initHistoryHotRv();
        initRelativeWordsRv();
        initSearchResultPage();

    }

    /**
     * Input "  abc " becomes "abc" with type 1搜索词 and the box left as is; an empty box with hot
     * hint "X" searches "X" as 4热词; an empty box with no hint tracks nothing and returns false.
     */
    private boolean onSearchBtnClick() {
        Editable text = searchBinding.etKeyword.getText();
        String keyWord = (text == null ? "" : text.toString()).trim();
        if (TextUtil.isBlankOrNullString(keyWord)) {
            keyWord = searchBinding.etKeyword.getCurHotWord();
            if (!TextUtil.isBlankOrNullString(keyWord)) {
                Search_type = "4热词";

                SearchTracker.Companion.trackSearchSubmit("4热词", keyWord, "3搜索页", pageSource, getEnTranceName());
            }
        }else{
            Search_type = "1搜索词";

            SearchTracker.Companion.trackSearchSubmit("1搜索词", keyWord, "3搜索页", pageSource, getEnTranceName());
        }

        if (TextUtil.isBlankOrNullString(keyWord)) {
            return false;
        }
        //点击确认还需要改变Et的文本
        if (text == null || TextUtil.isBlankOrNullString(text.toString())) {
            searchBinding.etKeyword.setText(keyWord);
        }
        onSearch(keyWord, 0);
        return true;
    }

    private void onSearch(String keyword, Integer productId) {
        // Blank keywords return before anything is recorded.
        if (TextUtil.isBlankOrNullString(keyword)) return;
        SearchHistory.INSTANCE.addHistory(keyword);
        hideImeAndClearFocus();
        // The result page is attached before search so getSearchKeyWord already returns this
        // keyword, and filters are reset before the new query.
        showSearchResultPage(keyword);
        searchResultBinding.paramsView.resetAllStates();
        search(keyword, false);
        historyRecommendAdapter.setHistoryWords(SearchHistory.INSTANCE.getHistory());
        // Assigned after search, so search still sees the previous product id and model name while
        // updatePropertyDataList sees the new ones.
        mProductId = productId;
        modelName = keyword;
        updatePropertyDataList();
        LogUtil.debug("SearchActivity", "this.modelName = " + this.modelName);
    }

    public void hideImeAndClearFocus() {
        // Focus is cleared even when there is no insets controller to hide the keyboard.
        searchBinding.etKeyword.clearFocus();
        if (insetsController == null) return;
        insetsController.hide(WindowInsetsCompat.Type.ime());

    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one layer: the clear-history popup, then filter popups, then the
        // result page, and only then the activity.
        if (clearHistoryPopWindow.isShowing()) {
            clearHistoryPopWindow.popDismiss();
        } else if (searchResultBinding.paramsView.isAnyPopShowing()) {
            searchResultBinding.paramsView.dismissAllPops();
        } else if (isSearchResultStatus()) {
            hideSearchResultPage();
            showImeAndFocus();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.btn_platform_rules) {
            startTitleWebView(getLink(3, "平台规则"));

        } else if (viewId == R.id.btn_commons_problem) {
            startTitleWebView(getLink(1, "常见问题"));

        } else if (viewId == R.id.btn_clear_input) {
            // Emptying the box runs the watcher's empty branch, and the stored hot words go back
            // in as hints.
            searchBinding.etKeyword.setText("");
            searchBinding.etKeyword.setHotWords(hotWords, false);
        } else if (viewId == R.id.btn_arrow_back || viewId == R.id.tv_keyword) {
            searchResultBinding.paramsView.dismissAllPops();
            hideSearchResultPage();
            showImeAndFocus();
            // Later tracking from the input page reports that the user came back from the result
            // page.
            pageSource = "4搜索结果页";
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 获取联想词
     */
    public abstract void getRelativeWord(String keyword);

    public void showImeAndFocus() {
        searchBinding.etKeyword.setFocusable(true);
        searchBinding.etKeyword.setFocusableInTouchMode(true);
        searchBinding.etKeyword.requestFocus();
        // The 100ms delay lets the focus request settle before the keyboard is shown.
        searchBinding.etKeyword.postDelayed(() -> {
            if (insetsController == null) return;
            insetsController.show(WindowInsetsCompat.Type.ime());
        }, 100);
    }

    /**
     * 获取接口里面的热词
     */
    private void getHotWordData() {
        // The landing page id is sent as a string; the callback replaces hotWords and returns null
        // to satisfy the Kotlin lambda's return type.
        configWordVM.getHotWordData(1, String.valueOf(landingPageId), hotWordResultNew -> {
            hotWords = hotWordResultNew.getStringDataList();
            searchBinding.etKeyword.setHotWords(hotWords, false);
            return null;
        });
    }

    private void initRes() {
        configWordVM = new ViewModelProvider(this).get(SearchConfigWordVM.class);
    }

    private void initPopSpace() {
        searchBinding.getRoot().post(() -> {
            // The posted anchoring can run after the activity starts finishing, so it is skipped
            // then.
            if (isFinishing()) return;
            searchResultBinding.paramsView.anchorPopups(searchResultBinding.paramsView, searchBinding.rootContainer);
        });
    }

    public abstract void onLoadMore();

    /**
     * Sent with every hot-word request; 0 unless a subclass changes it.
     */
    public int landingPageId = 0;

    /**
     * Source of the latest search submission, set before each onSearch call.
     */
    public String Search_type = "";
    /**
     * Reported to every tracking call and changed to 4搜索结果页 once the user leaves the result page.
     */
    private String pageSource = "3活动二级页";
}
