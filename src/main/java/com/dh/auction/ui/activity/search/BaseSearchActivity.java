/*
 * Base screen for keyword search: it inflates the search layout, wires the input box, the history
 * and recommended-word list and a result panel, and leaves loading to subclasses through
 * requestSearch, loadMore and createAdapter. Each search goes through doSearch. That includes the
 * Enter key, a tapped history or recommended word and the static searchWord. doSearch records the
 * word in SearchHistory, hides the keyboard, adds the result panel to flResultContainer and calls
 * requestSearch. Whether results are showing is decided only by whether flResultContainer has
 * children. Back and the result back button remove them and return focus to the input. A
 * scroll-state change on any of the three lists clears focus.
 */
package com.dh.auction.ui.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.dh.auction.R;
import com.dh.auction.bean.SearchConfigWordData;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.SearchResultBinding;
import databinding.SearchActivityBinding;

import app.net.ApiUrls;


import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.util2.SearchHistory;

import app.popup.ConfirmCancelPopWindow;

import com.dh.auction.bean.HotWordResultNew;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.SearchHistoryAdapter;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.personalcenter.mysale.search.BaseSearchViewActivity.SearchItemDecoration;

public abstract class BaseSearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set first in onCreate; initStatusBar and every init method read its root layout, so nothing
     * may run before it.
     */
    public SearchActivityBinding searchBinding;
    /**
     * Inflated once and not attached; showResult adds its root to flResultContainer and
     * clearResultViews removes it, so the same instance is reused for every search.
     */
    public SearchResultBinding resultBinding;
    public ConfirmCancelPopWindow clearHistoryDialog;
    /**
     * May be null; every IME show or hide call checks it first and silently does nothing when it
     * is missing.
     */
    public WindowInsetsControllerCompat statusBarController;
    public SearchConfigWordVM searchViewModel;
    /**
     * Holds both the stored history words and the recommended words; the clear-history dialog,
     * doSearch and the view-model callback all refresh it, so it must exist before initViewModel
     * runs.
     */
    public SearchHistoryAdapter searchWordAdapter;
    /**
     * Subclasses use 0 when another page may be requested, 1 while a request is pending and 2 once
     * the list is complete or empty; their loadMore only proceeds at 0.
     */
    public int loadState = 0;

    // ────────────────────────────
    // 🔹 抽象方法
    // ────────────────────────────

    /**
     * 加载更多时触发。
     */
    public abstract void loadMore();

    /**
     * 创建具体业务列表的适配器。
     */
    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter();

    /**
     * 当搜索时调用。由子类实现数据请求。
     */
    public abstract void requestSearch(String text);

    /**
     * Order matters: the binding must exist before initStatusBar and initView, and initView
     * creates searchWordAdapter, which the callbacks registered in initViewModel write into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBinding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRootLayout());
        initStatusBar();
        initView();
        initViewModel();
    }

    /**
     * Sets white system bars with dark icons and keeps the insets controller so focusSearchInput
     * and clearSearchFocus can show and hide the keyboard.
     */
    public final void initStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
        statusBarController = WindowCompat.getInsetsController(getWindow(), searchBinding.getRootLayout());
        if (statusBarController == null) {
            return;
        }
        statusBarController.setAppearanceLightStatusBars(true);
        statusBarController.setAppearanceLightNavigationBars(true);
    }

    public final void initView() {
        searchBinding.imgBack.setOnClickListener(this);
        searchBinding.llPlatformRules.setOnClickListener(this);
        searchBinding.tvManyQuestions.setOnClickListener(this);
        searchBinding.ibClearText.setOnClickListener(this);
        searchBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear button is shown only while the box holds at least one character; clearing
            // the text through it hides it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    searchBinding.ibClearText.setVisibility(View.VISIBLE);
                } else {
                    searchBinding.ibClearText.setVisibility(View.GONE);
                }
            }
        });
        searchBinding.etSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        clearHistoryDialog = new ConfirmCancelPopWindow(this);
        // Confirming wipes the stored history and pushes the now-empty list into the adapter so
        // the list updates at once.
        clearHistoryDialog.setListener(new ConfirmCancelPopWindow.Listener() {
            @Override
            public void onConfirm() {
                SearchHistory searchHistory = SearchHistory.INSTANCE;
                searchHistory.clear();
                searchWordAdapter.setHistoryWords(searchHistory.getHistory());
            }

            @Override
            public void onCancel() {
            }
        });
        initSuggestionView();
        initHistoryView();
        initResultView();
    }

    /**
     * The adapter starts with the stored history and an empty recommended list that
     * showSuggestions fills later; recommended-word taps are routed to the history-word handler,
     * so both fill the box, put the cursor at the end and search.
     */
    public final void initSuggestionView() {
        List<String> searchWords = SearchHistory.INSTANCE.getHistory();
        searchWordAdapter = new SearchHistoryAdapter(searchWords, new ArrayList<>(), getLayoutInflater());
        searchWordAdapter.setListener(new SearchHistoryAdapter.SearchActionListener() {
            @Override
            public void onClearHistory() {
                // Focus is cleared along with showing the dialog so the keyboard is hidden behind
                // it.
                clearHistoryDialog.shouPop(searchBinding.getRootLayout());
                clearSearchFocus();
            }

            @Override
            public void onRecommendWordClick(String word) {
                onHistoryWordClick(word);
            }

            @Override
            public void onHistoryWordClick(String word) {
                if (TextUtil.isBlankOrNullString(word)) {
                    return;
                }
                searchBinding.etSearch.setText(word);
                searchBinding.etSearch.setSelection(word.length());
                doSearch(word);
            }
        });
        searchBinding.rvSearchWords.setLayoutManager(new LinearLayoutManager(this));
        searchBinding.rvSearchWords.setAdapter(searchWordAdapter);
        searchBinding.rvSearchWords.addItemDecoration(new SearchItemDecoration());
        searchBinding.rvSearchWords.addOnScrollListener(scrollListener);
    }

    /**
     * No adapter is set on rvHistory here; only its layout manager and the focus-clearing scroll
     * listener are attached.
     */
    public final void initHistoryView() {
        searchBinding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        searchBinding.rvHistory.addOnScrollListener(scrollListener);
    }

    /**
     * createAdapter is called here during super.onCreate, before a subclass's own onCreate body
     * has run, so subclass adapters must not depend on fields set later. The load-more gesture is
     * routed to loadMore through onRefresh, and pull-to-refresh is turned off.
     */
    public final void initResultView() {
        resultBinding = SearchResultBinding.inflate(getLayoutInflater(), searchBinding.flResultContainer, false);
        resultBinding.imgResultBack.setOnClickListener(this);
        resultBinding.tvSearchWord.setOnClickListener(this);
        resultBinding.tvRefreshTip.setText(buildRefreshLink());
        resultBinding.tvRefreshTip.setMovementMethod(LinkMovementMethod.getInstance());

        resultBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefresh(refreshLayout));
        resultBinding.refreshLayout.setEnableLoadMore(true);
        resultBinding.refreshLayout.setEnableRefresh(false);
        resultBinding.rvResult.setLayoutManager(new LinearLayoutManager(this));
        resultBinding.rvResult.setAdapter(createAdapter());
        resultBinding.rvResult.addOnScrollListener(scrollListener);
    }

    /**
     * The result back button and the history close button both remove the result panel and refocus
     * the input; the click is reported to the analytics helper after whichever branch ran.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.ll_platform_rules) {
            openWebPage(buildWebUrl(3, "平台规则"));
        } else if (id == R.id.tv_many_questions) {
            openWebPage(buildWebUrl(1, "常见问题"));
        } else if (id == R.id.ib_clear_text) {
            searchBinding.etSearch.setText("");
        } else if (id == R.id.img_result_back || id == R.id.img_close_history) {
            clearResultViews();
            focusSearchInput();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Recommended words arrive through LiveData and fill the suggestion list. Hot words arrive
     * through a callback and are set on the input box, which onSearchKey falls back to when the
     * box is empty.
     */
    public final void initViewModel() {
        searchViewModel = new ViewModelProvider(this).get(SearchConfigWordVM.class);
        searchViewModel.getRecommendWord().observe(this, data -> showSuggestions(data));
        searchViewModel.getRecommendWordData();
        searchViewModel.getHotWordData(2, "", data -> showHotWords(data));
    }

    /**
     * Returns Unit because it is passed as the callback to getHotWordData.
     */
    private Unit showHotWords(HotWordResultNew hotWordResult) {
        // Null or empty data leaves the current hints unchanged.
        if (hotWordResult == null || hotWordResult.getStringDataList().isEmpty()) {
            return Unit.INSTANCE;
        }
        searchBinding.etSearch.setHotWords(hotWordResult.getStringDataList(), false);
        return Unit.INSTANCE;
    }

    /**
     * A missing payload or null item list leaves the recommended words as they were.
     */
    private void showSuggestions(SearchConfigWordData searchConfigWordData) {
        if (searchConfigWordData == null || searchConfigWordData.getItems() == null) {
            return;
        }
        searchWordAdapter.setHotWords(searchConfigWordData.getItems());
    }

    /**
     * The transition animates the panel appearing; the header text set here is what getSearchText
     * later returns for paging and retry.
     */
    public final void showResult(String searchWord) {
        TransitionManager.beginDelayedTransition(searchBinding.flResultContainer);
        searchBinding.flResultContainer.addView(resultBinding.getRootLayout());
        resultBinding.tvSearchWord.setText(searchWord);
    }

    /**
     * Reads the last submitted word from the result header, not the input box, so paging and retry
     * keep using it even if the user edits the input afterwards.
     */
    public String getSearchText() {
        return resultBinding.tvSearchWord.getText().toString();
    }

    public final String buildWebUrl(int loadType, String title) {
        // For example, loadType 3 and title 平台规则 give rulesDetailUrl + "id=3&title=平台规则&fromApp=1".
        // The title is appended as is.
        String finalStr = ApiUrls.rulesDetailUrl + "id=" + loadType + "&title=" + title + "&fromApp=1";
        LogUtil.debug("SearchActivity", "finalStr = " + finalStr);
        return finalStr;
    }

    /**
     * The target screen reads the URL from "Web_Url" and is told not to show a status bar.
     */
    public void openWebPage(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    /**
     * The keyboard is shown 100 ms after the focus request through applyStatusBarStyle rather than
     * immediately.
     */
    public void focusSearchInput() {
        searchBinding.etSearch.setFocusable(true);
        searchBinding.etSearch.setFocusableInTouchMode(true);
        searchBinding.etSearch.requestFocus();
        searchBinding.etSearch.postDelayed(this::applyStatusBarStyle, 100);
    }

    /**
     * Also hides the keyboard when the insets controller is available.
     */
    public void clearSearchFocus() {
        searchBinding.etSearch.clearFocus();
        if (statusBarController == null) {
            return;
        }
        statusBarController.hide(WindowInsetsCompat.Type.ime());
    }

    private void applyStatusBarStyle() {
        if (statusBarController == null) {
            return;
        }
        statusBarController.show(WindowInsetsCompat.Type.ime());
    }

    /**
     * Blank words are ignored. The word is stored before the panel is shown, and showResult sets
     * the header text that getSearchText returns before requestSearch runs. The adapter is
     * refreshed last so the new word appears in the history list.
     */
    public final void doSearch(String searchWord) {
        if (TextUtil.isBlankOrNullString(searchWord)) {
            return;
        }
        SearchHistory.INSTANCE.add(searchWord);
        clearSearchFocus();
        showResult(searchWord);
        requestSearch(searchWord);
        searchWordAdapter.setHistoryWords(SearchHistory.INSTANCE.getHistory());
    }

    /**
     * Back first closes the clear-history dialog, then removes the result panel and refocuses the
     * input, and only finishes the screen when neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (clearHistoryDialog.isShowing()) {
            clearHistoryDialog.popDismiss();
            return;
        }
        if (hasResultViews()) {
            clearResultViews();
            focusSearchInput();
            return;
        }

        super.onBackPressed();
    }

    public boolean hasResultViews() {
        return searchBinding.flResultContainer.getChildCount() > 0;
    }

    public final void clearResultViews() {
        TransitionManager.beginDelayedTransition(searchBinding.flResultContainer);
        searchBinding.flResultContainer.removeAllViews();
    }

    /**
     * The layout argument is unused; loadMore is responsible for calling finishLoadMore when it
     * does not start a request.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Makes the two characters starting at the first "刷新" in the message orange and clickable. A
     * tap re-runs requestSearch with the current result word and hides the error view.
     */
    public final SpannableString buildRefreshLink() {
        String refreshInfo = getString(R.string.str_try_refresh_to_load_data);
        int start = refreshInfo.indexOf("刷新");
        SpannableString ss = new SpannableString(refreshInfo);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                requestSearch(getSearchText());
                resultBinding.errorView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(BaseSearchActivity.this, R.color.FF7600));
                ds.setUnderlineText(false);
            }
        }, start, start + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Enter is consumed on both key down and key up, but only key up searches, so one press
     * triggers one search. An empty box falls back to the current hot word, and if that is blank
     * too the key-up event is not consumed.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.debug("SearchActivity", "KEYCODE_ENTER");
                Editable editText = searchBinding.etSearch.getText();
                String searchWord = editText == null ? "" : editText.toString();
                if (TextUtil.isBlankOrNullString(searchWord)) {
                    searchWord = searchBinding.etSearch.getCurHotWord();
                }
                if (TextUtil.isBlankOrNullString(searchWord)) {
                    return false;
                }
                doSearch(searchWord);
            }
            return true;
        }
        return false;
    }

    /**
     * Shared by all three lists; any scroll-state change, including settling to idle, drops focus
     * and hides the keyboard.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            clearSearchFocus();
        }
    };

    /**
     * Entry point for running a search on a given activity from outside; blank words are ignored
     * by doSearch.
     */
    public static void searchWord(BaseSearchActivity activity, String word) {
        activity.doSearch(word);
    }
}
