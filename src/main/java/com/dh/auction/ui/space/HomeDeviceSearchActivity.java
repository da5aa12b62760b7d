/*
 * Runs a device search screen. Typing toggles a clear button and clears old results on blank text.
 * Enter, or resuming while logged in, sends the keyword and an activity-number JSON array from the
 * launch intent to a view model. Results return through LiveData into a list adapter, where page 1
 * replaces the rows and later pages append, and the empty panel and background follow whether any
 * rows remain. Tapping a row opens a detail screen with that row as JSON, and two links open rule
 * and question pages in a web view.
 */
package com.dh.auction.ui.space;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.home.DeviceListTotal;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.view.MySmartRefreshLayout;

import databinding.SearchActivityBinding2;

import java.util.List;

import com.dh.auction.ui.activity.search.SearchTracker;
import home.special.HomeSensorUtil;
import com.google.gson.Gson;

import org.json.JSONArray;

import com.dh.auction.ui.home.HomeDevicesListViewModel;

import app.adapter.DevicesListAdapter;

import app.net.ApiUrls;
import survey2.ExperimentSwitch;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;

public class HomeDeviceSearchActivity extends BaseStatusActivity {
    public SearchActivityBinding2 viewBinding;
    public ConstraintLayout rootLayout;

    public EditText searchInput;

    public TextView backView;

    public RecyclerView resultList;

    public ConstraintLayout emptyLayout;

    public TextView emptyText;
    public TextView emptySubText;

    public TextView rulesView;
    public TextView questionView;

    public ConstraintLayout headerLayout;
    public ImageView clearButton;

    public ProgressBar progressBar;

    public MySmartRefreshLayout refreshLayout;

    public HomeDevicesListViewModel viewModel;

    /**
     * Set by parseIntentExtras, which falls back to an empty array when the extra is missing or
     * not valid JSON.
     */
    public JSONArray transparentActivityList;
    public DevicesListAdapter adapter;

    /**
     * Re-checks the search state on every edit, including the empty text set by onClearClick.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSearchState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Blank text, as TextUtil decides it, hides the clear button and empty panel, resets the
     * background to a color resource and drops all rows. Nonblank text only shows the clear
     * button, so current results stay until a new search. Returns early before views are bound.
     */
    public final void updateSearchState() {
        if (searchInput == null) {
            return;
        }
        boolean isEmpty = TextUtil.isBlankOrNullString(searchInput.getText().toString());
        if (isEmpty) {
            clearButton.setVisibility(View.INVISIBLE);

            emptyLayout.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(2131100132));

            if (adapter == null) {
                return;
            }
            adapter.clearItems();
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs through postAdjustLayout after a layout pass, since getTop is 0 for a view not yet laid
     * out. The height is the header's top minus the refresh layout's top, applied to both the list
     * and the refresh layout.
     */
    private void adjustListHeight() {
        int top = headerLayout.getTop();
        int bottom = refreshLayout.getTop();
        int height = top - bottom;

        LogUtil.debug("HomeDeviceSearchActivity", "bottom = " + top);
        LogUtil.debug("HomeDeviceSearchActivity", "top = " + bottom);
        LogUtil.debug("HomeDeviceSearchActivity", "height = " + height);

        ViewGroup.LayoutParams rdlParams = resultList.getLayoutParams();
        rdlParams.height = height;

        ViewGroup.LayoutParams rflParams = refreshLayout.getLayoutParams();
        rflParams.height = height;

        resultList.requestLayout();
    }

    public final void bindViews() {
        rootLayout = viewBinding.rootLayout;

        searchInput = viewBinding.searchInput;
        backView = viewBinding.backView;
        resultList = viewBinding.resultList;

        emptyLayout = viewBinding.emptyState.emptyLayout;
        emptyText = viewBinding.emptyState.emptyText;
        emptySubText = viewBinding.emptyState.emptySubText;

        rulesView = viewBinding.rulesView;
        questionView = viewBinding.questionView;
        headerLayout = viewBinding.headerLayout;
        clearButton = viewBinding.clearButton;
        progressBar = viewBinding.progressBar;
        refreshLayout = viewBinding.refreshLayout;

        initView();
    }

    /**
     * The keyboard is shown through post so it runs after the focus request has settled;
     * setKeyboardHidden does nothing without a focused view.
     */
    public final void initView() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        emptyLayout.setVisibility(View.INVISIBLE);
        searchInput.setHint(getResources().getString(2131821223));

        emptyText.setText("暂无数据");
        ((ConstraintLayout.LayoutParams) emptyText.getLayoutParams()).topMargin = 0;
        emptySubText.setText("");
        emptyLayout.setBackgroundColor(getResources().getColor(2131100129));

        searchInput.addTextChangedListener(textWatcher);
        searchInput.requestFocus();
        searchInput.post(this::showKeyboard);
    }

    private void showKeyboard() {
        setKeyboardHidden(false);
    }

    /**
     * Order matters: extras are parsed before any search, views are bound before handlers use
     * them, the adapter exists before bindListeners starts observing, and the height adjustment is
     * queued last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = SearchActivityBinding2.inflate(getLayoutInflater());

        viewModel = new ViewModelProvider(this).get(HomeDevicesListViewModel.class);

        parseIntentExtras();

        setContentView(viewBinding.getRoot());

        bindViews();

        setupRecyclerView();

        bindListeners();

        postAdjustLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchInput != null && textWatcher != null) {
            searchInput.removeTextChangedListener(textWatcher);
        }
        // With the binding cleared, getSearchText returns an empty string, so a late performSearch
        // stops at its blank check.
        viewBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the current query each time the screen resumes, such as on return from the detail
        // page; blank text sends nothing.
        if (ExperimentSwitch.isLoggedIn()) {
            String editString = getSearchText();
            performSearch(editString);
        }
    }

    /**
     * A parse failure is only printed; the fallback below leaves the field non-null once onCreate
     * has run.
     */
    public final void parseIntentExtras() {
        String activityNos = getIntent().getStringExtra("transparent_activity_list");
        if (!TextUtil.isBlankOrNullString(activityNos)) {
            try {
                transparentActivityList = new JSONArray(activityNos);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (transparentActivityList == null) {
            transparentActivityList = new JSONArray();
        }
        LogUtil.debug("HomeDeviceSearchActivity", "activityNosStr = " + activityNos + " - array = " + transparentActivityList.toString());
    }

    public final String getSearchText() {
        if (viewBinding == null) {
            return "";
        }
        String editString = searchInput.getText().toString();
        LogUtil.debug("HomeDeviceSearchActivity", "editStr = " + editString);
        return editString;
    }

    /**
     * Blank keys are ignored; otherwise the submit is tracked, the request sent and the keyboard
     * hidden, in that order.
     */
    public final void performSearch(String key) {
        if (TextUtil.isBlankOrNullString(key)) {
            return;
        }
        saveKeyword(key);
        requestSearch(key);
        setKeyboardHidden(true);
    }

    public final void postAdjustLayout() {
        refreshLayout.post(this::adjustListHeight);
    }

    /**
     * Both directions need a focused view, for its window token or as the target; with no focus or
     * no input service nothing happens.
     */
    public final void setKeyboardHidden(boolean hidden) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        if (getCurrentFocus() == null) {
            return;
        }

        if (hidden) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    public final void setupRecyclerView() {
        adapter = new DevicesListAdapter();
        adapter.setFromSearch(true);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);

        adapter.setItemClickListener((buyMode, position, data) -> onDeviceClick(position, data));
    }

    public final void observeResults() {
        // Tied to this activity's lifecycle, so results arrive only while it is at least started.
        viewModel.getLiveData().observe(this, this::onSearchResult);
    }

    public final void recordResults(List<DevicesList> list) {
        SearchTracker.Companion.trackSearchResultsReturn("1搜索词", getSearchText(), "1搜索页", "", String.valueOf(list.size()), list.size());
    }

    public final void recordDeviceClick(DevicesList deviceInfo) {
        // The tracked position comes from indexOfItem on the clicked item, while navigation uses
        // the adapter position.
        HomeSensorUtil.trackFallProductClickSimple(adapter.indexOfItem(deviceInfo), deviceInfo, "否", "首页搜索", "", "", "1搜索词", getSearchText(), "", "", "", null, null);
    }

    public final void saveKeyword(String key) {
        SearchTracker.Companion.trackSearchSubmit("1搜索词", key, "3搜索页", null, "");
    }

    public final void onDeviceClick(int position, DevicesList data) {
        recordDeviceClick(data);
        Intent intent = new Intent(this, DeviceDetailActivityTwo.class);
        intent.putExtra("key_device_info_list_bean", new Gson().toJson(adapter.getItem(position)));
        startActivity(intent);
    }

    /**
     * The spinner is hidden first on every path. A null payload only calls
     * setShowMoreSimple(false), leaving rows and empty state as they are. The empty check reads
     * the adapter's full list after the update, so an empty later page keeps earlier rows on
     * screen without the empty panel.
     */
    public final void onSearchResult(DeviceListTotal dataTotal) {
        setLoading(false);
        if (adapter == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (dataTotal == null) {
            adapter.setShowMoreSimple(false);
            return;
        }

        if (dataTotal.pageNum == 1) {
            adapter.setItems(dataTotal.dataList);
            recordResults(dataTotal.dataList);
        } else {
            adapter.addItems(dataTotal.dataList);
        }

        List<DevicesList> dataList = adapter.getItems();
        if (dataList == null || dataList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(2131100132));
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(2131099815));
        }
    }

    public final void bindListeners() {
        observeResults();

        clearButton.setOnClickListener(this::onClearClick);

        backView.setOnClickListener(this::onBackClick);

        searchInput.setOnKeyListener(this::onEnterKey);

        rulesView.setOnClickListener(this::onRulesClick);

        questionView.setOnClickListener(this::onQuestionClick);
    }

    public final void openPlatformRules() {
        String url = buildWebUrl(3, "平台规则");
        openWebPage(url);
    }

    public final void openCommonQuestions() {
        String url = buildWebUrl(1, "常见问题");
        openWebPage(url);
    }

    public final void openWebPage(String url) {
        Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        startActivity(intent);
    }

    /**
     * rulesDetailUrl must already end with a query separator, since "id=" is appended directly.
     * Values are not encoded. For example, type 3 yields ...id=3&title=平台规则&fromApp=1.
     */
    public final String buildWebUrl(int type, String title) {
        String finalStr;

        finalStr = ApiUrls.rulesDetailUrl + "id=" + type + "&title=" + title + "&fromApp=1";

        LogUtil.debug("HomeDeviceSearchActivity", "finalStr = " + finalStr);
        return finalStr;
    }

    /**
     * Routes through the main-thread executor, so it may be called from any thread.
     */
    public final synchronized void setLoading(boolean loading) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
            setProgressVisible(loading);
        });
    }

    private void setProgressVisible(boolean visible) {
        if (progressBar == null) {
            return;
        }

        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every request asks for page 1, so onSearchResult replaces the old rows; the spinner shown
     * here is hidden when any result arrives.
     */
    public final void requestSearch(String key) {
        if (transparentActivityList == null) {
            return;
        }

        setLoading(true);

        viewModel.getListByProduct(1, 300, transparentActivityList, key, true);
    }

    /* Event handlers */

    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on press and release so the edit box does not act on it, but the
        // search fires only on release. A blank query on release returns false, leaving the key to
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.debug("HomeDeviceSearchActivity", "KEYCODE_ENTER");
                String editString = getSearchText();
                if (TextUtil.isBlankOrNullString(editString)) {
                    return false;
                }
                performSearch(editString);
            }
            return true;
        }
        return false;
    }

    /**
     * Setting empty text fires the watcher, which clears results and hides this button.
     */
    private void onClearClick(View view) {
        if (searchInput == null) {
            return;
        }
        searchInput.setText("");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRulesClick(View view) {
        openPlatformRules();
    }

    private void onQuestionClick(View view) {
        openCommonQuestions();
    }
}
