/*
 * Keyword search entry screen. Typing in the input box requests suggestion words through
 * SearchConfigWordVM, and the LiveData observer then switches between the suggestion list and the
 * empty-result view. Every submission path (search button, enter key, history word, hot or
 * recommended word, suggestion click) ends in jumpToSearchResult. That method records history,
 * rewrites the page source extra, opens PreciseSearchResultAct and refreshes the history list.
 * Recommended words load once in initVm, and hot-word hints reload on every onResume. The soft
 * keyboard is shown and hidden through the window insets controller created in initSystemBar.
 */
package com.dh.auction.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.HotWordResultNew;
import com.dh.auction.bean.SearchConfigWord;
import com.dh.auction.bean.SearchConfigWordData;
import com.dh.auction.bean.search.SearchDetailTagVO;
import com.dh.auction.bean.search.SearchRelativeKeyWord;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.SearchHistoryAdapter;
import app.binding.SearchBaseBinding;
import app.flowpath.GradientHeaderDecoration;
import app.net.ApiUrls;
import app.popup.ConfirmCancelPopWindow;
import app.search.adapter.SearchKeywordAdapter;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.SearchHistory;
import app.util2.TextUtil;

public class SearchByKeyWordActivity extends AppCompatActivity implements View.OnClickListener {

    public SearchBaseBinding binding;
    public SearchDataVM searchDataVm;
    public SearchConfigWordVM configWordVm;
    public SearchHistoryAdapter historyHotAdapter;
    public SearchKeywordAdapter relativeWordsAdapter;
    public ConfirmCancelPopWindow confirmPopup;

    public int searchMode = 0;

    /**
     * Shared by both lists: any scroll state change hides the keyboard and clears input focus.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            hideImeAndClearFocus();
        }
    };

    /**
     * Holds the keyword passed in the starting intent, or null when start omitted it.
     */
    public String keyWord = "";
    public WindowInsetsControllerCompat statusBarHelper;
    /**
     * Replaced on each hot-word load and reused by the clear button to restore the input's
     * rotating hints.
     */
    public List<String> hotWordList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSystemBar();

        // initView must run before initVm because the observers registered there write to
        // historyHotAdapter, which initView creates.
        initView();
        initVm();

        showImeAndFocus();

        keyWord = getIntent().getStringExtra("KEY_WORD");
        // Runs only after both adapters and the view model exist, because requestRelativeWords
        // uses relativeWordsAdapter and configWordVm.
        if (!TextUtil.isBlankOrNullString(keyWord)) {
            binding.etKeyword.setText(keyWord);
            binding.etKeyword.setSelection(keyWord.length());
            requestRelativeWords(keyWord);
        }
    }

    public final void initSystemBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // This controller also drives showIme and hideImeAndClearFocus; when it is null those
        // calls do nothing.
        statusBarHelper = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
        if (statusBarHelper == null) return;
        statusBarHelper.setAppearanceLightStatusBars(true);
    }

    public final void initView() {
        binding.btnBack.setOnClickListener(this);
        binding.btnPlatformRules.setOnClickListener(this);
        binding.btnCommonsProblem.setOnClickListener(this);
        binding.btnClearInput.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.ivEmptyResult.setImageResource(R.drawable.default_icon);
        binding.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not care
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not care
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box requests suggestions for the whole current text. Clearing it
                // hides both the suggestion list and the empty-result group, which shows the
                // history and hot-word list again.
                if (s.length() > 0) {
                    binding.btnClearInput.setVisibility(View.VISIBLE);
                    requestRelativeWords(s.toString());
                } else {
                    binding.btnClearInput.setVisibility(View.GONE);
                    binding.rvRelatedWords.setVisibility(View.GONE);
                    binding.emptyResultGroup.setVisibility(View.GONE);
                }
            }
        });
        // The listener's return value tells the view whether the key was consumed.
        binding.etKeyword.setOnKeyListener(this::onEnterKeyPressed);

        confirmPopup = new ConfirmCancelPopWindow(this);
        confirmPopup.setListener(new ConfirmCancelPopWindow.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // History is cleared only after the user confirms in the popup, not when the clear
                // action is tapped.
                SearchHistory.INSTANCE.clearHistory();
                historyHotAdapter.refreshHistoryWords(SearchHistory.INSTANCE.getHistory());
                SearchTracker.Companion.trackEmptyConfirmClick();
            }
        });

        initHistoryHotRv();
        initRelativeWordsRv();
    }

    public final void initVm() {
        // Scoped to the application rather than this activity, so the same SearchDataVM instance
        // is shared with other screens that use the application as owner.
        searchDataVm = new ViewModelProvider(((BaseApplication) getApplication())).get(SearchDataVM.class);

        configWordVm = new ViewModelProvider(this).get(SearchConfigWordVM.class);
        configWordVm.getRecommendWord().observe(this, this::onRecommendWordsChanged);
        configWordVm.getRelativeKeyWordList().observe(this, this::onRelativeWordsChanged);

        requestRecommendWord();
    }

    public final void requestRecommendWord() {
        configWordVm.getRecommendWordData();
    }

    private void showIme() {
        if (statusBarHelper == null) return;
        statusBarHelper.show(WindowInsetsCompat.Type.ime());
    }

    public void hideImeAndClearFocus() {
        binding.etKeyword.clearFocus();
        if (statusBarHelper == null) return;
        statusBarHelper.hide(WindowInsetsCompat.Type.ime());
    }

    private void onRecommendWordsChanged(SearchConfigWordData data) {
        // A null payload or null item list leaves the current hot words unchanged.
        if (data == null || data.getItems() == null) return;
        historyHotAdapter.setHotWords(data.getItems());
    }

    private void onRelativeWordsChanged(List<SearchRelativeKeyWord> relativeKeyWordList) {
        // Drops suggestion results that arrive after the box was emptied, so they cannot reopen
        // the list over the history view.
        if (binding.etKeyword.getText() == null || binding.etKeyword.getText().length() == 0) {
            return;
        }
        // Null and empty results both show the empty-result state.
        if (relativeKeyWordList == null || relativeKeyWordList.isEmpty()) {
            binding.rvRelatedWords.setVisibility(View.GONE);
            binding.emptyResultGroup.setVisibility(View.VISIBLE);
        } else {
            binding.rvRelatedWords.setVisibility(View.VISIBLE);
            binding.emptyResultGroup.setVisibility(View.GONE);
            relativeWordsAdapter.setData(relativeKeyWordList);
        }
    }

    /**
     * Callback given to getHotWordData. The false argument is passed through to setHotWords, and
     * the Kotlin Unit return value is not used.
     */
    private Unit onHotWordsLoaded(HotWordResultNew hotWordResult) {
        hotWordList = hotWordResult.getStringDataList();
        binding.etKeyword.setHotWords(hotWordList, false);
        return null;
    }

    /**
     * Tracks the suggestion as source "2联想词" and passes the item's adapter position as the type
     * argument of jumpToSearchResult.
     */
    private Unit onRelativeWordClick(SearchRelativeKeyWord relativeWord, Integer position) {
        SearchTracker.Companion.trackSearchSubmit("2联想词", relativeWord.getProductName(), "3搜索页", getPageSource(), getEntranceName());
        jumpToSearchResult(relativeWord.getProductName(), position, "2联想词");
        StringBuilder finalLabelBuilder = new StringBuilder();
        if (relativeWord.getSearchDetailTagList() != null) {
            for (SearchDetailTagVO searchDetailTagVO : relativeWord.getSearchDetailTagList()) {
                if (searchDetailTagVO.getTagType() == null) continue;
                if (searchDetailTagVO.getTagType() == 1 && !finalLabelBuilder.toString().contains("一口价")) {
                    if (finalLabelBuilder.length() > 0) {
                        finalLabelBuilder.append("/");
                    }
                    finalLabelBuilder.append("一口价");
                } else if (searchDetailTagVO.getTagType() == 2 && !finalLabelBuilder.toString().contains("暗拍")) {
                    if (finalLabelBuilder.length() > 0) {
                        finalLabelBuilder.append("/");
                    }
                    finalLabelBuilder.append("暗拍");
                }
            }
        }
        return Unit.INSTANCE;
    }

    private boolean onEnterKeyPressed(View view, int i, KeyEvent event) {
        // Only the ACTION_UP of Enter submits; the matching ACTION_DOWN falls through and returns
        // false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.debug("SearchActivity", "KEYCODE_ENTER");
                return onSearchBtnClick();
            }
        }
        return false;
    }

    public final void requestRelativeWords(String keyword) {
        // The adapter keeps the typed keyword alongside the suggestion data it will show.
        relativeWordsAdapter.setKeyword(keyword);
        // The keyword is URL-encoded into the query, with dataSourceType fixed at 2.
        String params = "?content=" + Uri.encode(keyword) + "&dataSourceType=2";
        configWordVm.getRelativeWord(params);
    }

    public final boolean onSearchBtnClick() {
        Editable input = binding.etKeyword.getText();
        // The input is trimmed, so whitespace-only text counts as blank.
        String keyWord = (input == null ? "" : input.toString()).trim();
        String source = "";

        // Falls back to the hint word shown in the box. For example, with input "  " and current
        // hot word "X", the search runs for "X" with source "4热词".
        if (TextUtil.isBlankOrNullString(keyWord)) {
            keyWord = binding.etKeyword.getCurHotWord();
            if (!TextUtil.isBlankOrNullString(keyWord)) {
                source = "4热词";
                SearchTracker.Companion.trackSearchSubmit("4热词", keyWord, "3搜索页", getPageSource(), getEntranceName());
            }
        } else {
            source = "1搜索词";
            SearchTracker.Companion.trackSearchSubmit("1搜索词", keyWord, "3搜索页", getPageSource(), getEntranceName());
        }

        // Returning false lets an Enter key press go unconsumed when neither typed text nor a hint
        // is available.
        if (TextUtil.isBlankOrNullString(keyWord)) return false;
        // Writes the hint word into an empty box so the submitted keyword stays visible when the
        // user returns.
        if (input == null || TextUtil.isBlankOrNullString(input.toString())) {
            binding.etKeyword.setText(keyWord);
        }
        searchKeyWord(keyWord, source);

        return true;
    }

    public final void searchKeyWord(String keyWord, String source) {
        if (TextUtil.isBlankOrNullString(keyWord)) return;
        // Keyword searches always use type 1.
        jumpToSearchResult(keyWord, 1, source);
    }

    public final void jumpToSearchResult(String keyWord, int type, String source) {
        // A null keyword is recorded in history and searched as an empty string.
        if (keyWord == null) keyWord = "";
        SearchHistory.INSTANCE.addHistory(keyWord);
        if (getIntent() != null) {
            // 重新赋值作为下一次搜索的source
            getIntent().putExtra("KEY_PAGE_SOURCE", "4搜索结果页");
        }
        // The history list refreshes after the result screen is launched, so the new word appears
        // on return.
        PreciseSearchResultAct.Companion.start(this, keyWord, type, 1, true, "1搜索页", source, getEntranceName());
        historyHotAdapter.refreshHistoryWords(SearchHistory.INSTANCE.getHistory());
    }

    public final String getPageSource() {
        try {
            // Returns null when the extra is absent; an empty string is returned only when reading
            // the intent throws.
            String pageSource = getIntent().getStringExtra("KEY_PAGE_SOURCE");
            LogUtil.debug("SearchActivity", "pageSource = " + pageSource);
            return pageSource;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String getEntranceName() {
        // Null when there is no intent or no entrance name extra.
        return getIntent() != null ? getIntent().getStringExtra("key_entranceName") : null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.btn_platform_rules) {
            // Platform rules use page type 3 and common problems use page type 1.
            startTitleWebView(getLink(3, "平台规则"));
        } else if (viewId == R.id.btn_commons_problem) {
            startTitleWebView(getLink(1, "常见问题"));
        } else if (viewId == R.id.btn_clear_input) {
            binding.etKeyword.setText("");
            // Restores the hot-word hints after clearing, using the last loaded list.
            binding.etKeyword.setHotWords(hotWordList, false);
        } else if (viewId == R.id.btn_search) {
            onSearchBtnClick();
        }
        // Runs for every click, including ids matched by no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void startTitleWebView(String url) {
        Intent intent = new Intent(SearchByKeyWordActivity.this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    public final String getLink(int pageType, String title) {
        String id = String.valueOf(pageType);
        // Plain concatenation, so rulesDetailUrl must already end where a query parameter can
        // follow. For example, getLink(3, "平台规则") gives rulesDetailUrl +
        // "id=3&title=平台规则&fromApp=1", with the title left unencoded.
        String finalStr = "" + ApiUrls.rulesDetailUrl + "id=" + id + "&title=" + title + "&fromApp=1";
        LogUtil.debug("SearchActivity", "finalStr = " + finalStr);
        return finalStr;
    }

    public final void getHotWordData() {
        // Called from onResume, so the hints reload each time this screen returns to the
        // foreground.
        configWordVm.getHotWordData(2, "", this::onHotWordsLoaded);
    }

    public final void initHistoryHotRv() {
        List<String> historyWords = SearchHistory.INSTANCE.getHistory();
        // Hot words start empty and are filled later by onRecommendWordsChanged.
        List<SearchConfigWord> hotWords = new ArrayList<>();
        historyHotAdapter = new SearchHistoryAdapter(historyWords, hotWords, getLayoutInflater());
        historyHotAdapter.setListener(new SearchHistoryAdapter.SearchActionListener() {
            @Override
            public void onClearHistory() {
                // Only shows the confirm popup; clearing happens in its onConfirm.
                confirmPopup.shouPop(binding.getRoot());
                hideImeAndClearFocus();
                SearchTracker.Companion.trackEmptyHistoryClick();
            }

            @Override
            public void onHistoryWordClick(String keyWord) {
                // Setting the text also fires the text watcher, which requests suggestions for
                // this word before the search starts.
                binding.etKeyword.setText(keyWord);
                binding.etKeyword.setSelection(keyWord.length());
                SearchTracker.Companion.trackSearchHistoryClick();
                SearchTracker.Companion.trackSearchSubmit("3历史搜索", keyWord, "3搜索页", getPageSource(), getEntranceName());
                searchKeyWord(keyWord, "3历史搜索");
            }

            @Override
            public void onRecommendWordClick(String keyWord) {
                // Blank recommended words are ignored and nothing is tracked.
                if (TextUtil.isBlankOrNullString(keyWord)) return;
                binding.etKeyword.setText(keyWord);
                binding.etKeyword.setSelection(keyWord.length());
                SearchTracker.Companion.trackSearchSubmit("5热门搜索", keyWord, "3搜索页", getPageSource(), getEntranceName());
                searchKeyWord(keyWord, "5热门搜索");
            }
        });
        binding.rvHistoryHot.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistoryHot.setAdapter(historyHotAdapter);
        binding.rvHistoryHot.addItemDecoration(new GradientHeaderDecoration());
        binding.rvHistoryHot.addOnScrollListener(scrollListener);
    }

    public final void initRelativeWordsRv() {
        relativeWordsAdapter = new SearchKeywordAdapter(this, new ArrayList<>());
        relativeWordsAdapter.setItemClickListener(this::onRelativeWordClick);
        binding.rvRelatedWords.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRelatedWords.setAdapter(relativeWordsAdapter);
        binding.rvRelatedWords.addOnScrollListener(scrollListener);
        binding.rvRelatedWords.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Items get a 15 dp inset on both left and right sides.
                outRect.left = (int) DimenUtils.dpToPx(15);
                outRect.right = outRect.left;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(SearchByKeyWordActivity.this, R.color.gray_F0F0F0));
                // Draws nothing when no adapter is attached.
                if (adapter == null) return;
                int childCount = parent.getChildCount();
                Rect bgRect = new Rect();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    parent.getDecoratedBoundsWithMargins(child, bgRect);
                    // Skips the adapter's last item, so a 0.5 dp divider appears only between
                    // items.
                    if (position == adapter.getItemCount() - 1) continue;
                    c.drawRect(
                            child.getLeft(),
                            bgRect.bottom + (int) DimenUtils.dpToPx(0.5f),
                            child.getRight(),
                            bgRect.bottom,
                            paint
                    );
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showImeAndFocus();
        // Request code 1 with a non-OK result clears the input. Every other result keeps the text
        // and moves the caret to its end.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            binding.etKeyword.setText("");
        } else {
            showImeAndFocus();
            binding.etKeyword.setSelection(binding.etKeyword.length());
        }
    }

    @Override
    public void onBackPressed() {
        // An open confirm popup is dismissed first and the activity stays open.
        if (confirmPopup.isShowing()) {
            confirmPopup.popDismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHotWordData();
    }

    public void showImeAndFocus() {
        binding.etKeyword.setFocusable(true);
        binding.etKeyword.setFocusableInTouchMode(true);
        binding.etKeyword.requestFocus();
        // Shows the keyboard 100 ms after focus is requested rather than in the same pass.
        binding.etKeyword.postDelayed(SearchByKeyWordActivity.this::showIme, 100);
    }

    public static void start(Context context, String pageSource, String keyWord, String entranceName) {
        // A null context starts nothing.
        if (context == null) return;
        Intent starter = new Intent(context, SearchByKeyWordActivity.class);
        starter.putExtra("KEY_PAGE_SOURCE", pageSource);
        // A blank keyword is left out, so onCreate reads null and skips prefilling the box.
        if (!TextUtil.isBlankOrNullString(keyWord)) {
            starter.putExtra("KEY_WORD", keyWord);
        }
        starter.putExtra("key_entranceName", entranceName);
        context.startActivity(starter);
    }
}
