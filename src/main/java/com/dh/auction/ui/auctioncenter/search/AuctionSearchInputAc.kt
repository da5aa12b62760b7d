/*
 * Runs the search input screen of the auction center, with a keyword box, a list of search history
 * and hot words, and a list of related-word suggestions. Edits reach SearchTextWatcher, which
 * cancels and reposts clearRunnable, so getRelativeWord runs only after 500 ms without typing and
 * then fills the suggestion list or an empty-state message. A tap on a history word or a
 * suggestion, the search button, or the Enter key all end in doSearch, which records the word in
 * SearchHistory and opens PreciseSearchResultAct. binding stays null until onCreate, so every
 * method reaches views through null-safe calls. onResume fetches hot words into the box and
 * reloads the history list each time the screen returns.
 */
package com.dh.auction.ui.auctioncenter.search

import com.dh.auction.ui.activity.search.PreciseSearchResultAct
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.search.SearchTracker
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import com.dh.auction.view.LoadingView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.adapter.SearchHistoryAdapter
import app.binding.SearchBaseBinding
import app.flowpath.GradientHeaderDecoration
import app.net.ApiUrls
import app.net.NetworkUtils2
import app.popup.ConfirmCancelPopWindow
import app.search.adapter.SearchKeywordAdapter
import app.util2.DimenUtils
import app.util2.LogUtil
import app.util2.SearchHistory
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder

class AuctionSearchInputAc : BaseStatusActivity() {

    /**
     * Internal so SearchTextWatcher can reach etKeyword for refreshHint; null until onCreate
     * inflates the layout.
     */
    internal var binding: SearchBaseBinding? = null
    private var loadingView: LoadingView? = null
    /**
     * Set in onCreate from the window and root view; showImeAndFocus and hideImeAndClearFocus do
     * nothing while it is null.
     */
    private var inputHelper: WindowInsetsControllerCompat? = null

    /**
     * Sent as dataSourceType with both the hot-word and related-word requests; 2 when the extra is
     * absent, 3 only when there is no intent at all.
     */
    private val sourceType by lazy {
        intent?.getIntExtra("key_data_source_type", 2) ?: 3
    }

    private val hotType by lazy {
        intent?.getIntExtra("key_search_hot_type", 2) ?: 3
    }

    /**
     * Sent as dataSource with the hot-word request; empty when the extra is absent.
     */
    private val dataSource by lazy {
        intent?.getStringExtra("key_data_source") ?: ""
    }

    private val biddingInfo by lazy {
        intent?.getStringExtra("key_bidding_info") ?: ""
    }

    /**
     * Passed on unchanged to the result screen and to search tracking.
     */
    private val entranceName by lazy {
        intent?.getStringExtra("key_entrance_name") ?: ""
    }

    private val expireTimestamp by lazy {
        intent?.getLongExtra("key_gmt_expire_timestamp",0L) ?: 0L
    }

    /**
     * A single instance is shared by both lists, so scrolling either one hides the keyboard.
     */
    private val scrollListener by lazy {
        ScrollHideImeListener(this)
    }

    /**
     * Used only on the related-words list: each item gets 15 dp of inset on both sides, and a
     * divider is drawn under every item except the last.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = DimenUtils.dpToPx(15f).toInt()
            outRect.right = DimenUtils.dpToPx(15f).toInt()
        }

        // The Paint is created again on every draw pass, using the gray_F0F0F0 color.
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return
            val paint = Paint().also {
                it.color = ContextCompat.getColor(this@AuctionSearchInputAc, R.color.gray_F0F0F0)
            }
            val bounds = Rect()
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view)
                parent.getDecoratedBoundsWithMargins(view, bounds)
                // Compares adapter positions rather than child indices, so the divider stays off
                // the final data item even while the list is scrolled; with 5 items, positions 0
                // to 3 get a line.
                if (position != adapter.itemCount - 1) {
                    // The line spans the view's own left and right edges, so it stops at the 15 dp
                    // insets, and covers the last 0.5 dp (truncated to whole pixels) above the
                    // decorated bottom.
                    c.drawRect(
                        view.left.toFloat(),
                        (bounds.bottom - DimenUtils.dpToPx(0.5f).toInt()).toFloat(),
                        view.right.toFloat(),
                        bounds.bottom.toFloat(),
                        paint
                    )
                }
            }
        }
    }

    /**
     * Seeded from SearchHistory.history on first access, which happens in onCreate when the
     * history list is set up.
     */
    private val historyAdapter by lazy {
        SearchHistoryAdapter(ArrayList(), ArrayList(), layoutInflater).also {
            it.refreshHistoryWords(SearchHistory.history)
        }
    }

    internal val relativeAdapter by lazy {
        SearchKeywordAdapter(this, ArrayList())
    }

    /**
     * Confirmation popup for clearing history; its confirm handler is wired in setViewListener.
     */
    private val popWindow by lazy {
        ConfirmCancelPopWindow(this).also {
            it.setFocusable(true)
        }
    }

    /**
     * Reads the box's text when it runs, not when it is posted, so the lookup always uses the
     * latest keyword. It must stay one instance so that removeCallbacks can find the pending post.
     */
    private val clearRunnable by lazy {
        Runnable {
            val editable = binding?.etKeyword?.text
            val keyword = editable?.toString() ?: ""
            getRelativeWord(keyword)
        }
    }

    /**
     * Colors characters 7 up to 11, the word between the two spaces, marking the part the user
     * taps to retry.
     */
    private val spannableString by lazy {
        SpannableString("查询异常，点击 刷新 试试").also {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_5098FF))
            it.setSpan(colorSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBaseBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The loading view is built in code and centered by constraining all four sides to the
        // parent. It stays GONE until showLoading(true).
        binding?.also { ui ->
            val view = LoadingView(this@AuctionSearchInputAc).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).also { lp ->
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                visibility = View.GONE
            }
            loadingView = view
            ui.rootContainer.addView(view)


            // Must be assigned before showImeAndFocus runs below, because the delayed show call
            // reads it.
            inputHelper = WindowCompat.getInsetsController(window, ui.root)
            ui.rvHistoryHot.also { rv ->
                rv.layoutManager = LinearLayoutManager(this@AuctionSearchInputAc)
                rv.adapter = historyAdapter
                rv.addItemDecoration(GradientHeaderDecoration())
                rv.addOnScrollListener(scrollListener)
            }
            ui.rvRelatedWords.also { rv ->
                rv.layoutManager = LinearLayoutManager(this@AuctionSearchInputAc)
                rv.adapter = relativeAdapter
                rv.addOnScrollListener(scrollListener)
                rv.addItemDecoration(itemDecoration)
            }

            ui.ivEmptyResult.setImageResource(R.drawable.default_icon)
            ui.tvEmptyResult.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }

        // Focus and keyboard come first; listeners are attached afterwards, so the initial focus
        // does not pass through the text watcher.
        showImeAndFocus()
        setViewListener()
    }

    private fun setViewListener() {
        historyAdapter.setListener(object : SearchHistoryAdapter.SearchActionListener {
            override fun onRecommendWordClick(keyWord: String?) {
            }

            // Setting the text also fires SearchTextWatcher, so a suggestion lookup is scheduled
            // alongside the search. The cursor is moved to the end, and the search uses goodId 0.
            override fun onHistoryWordClick(keyWord: String?) {
                binding?.also { ui ->
                    ui.etKeyword.setText(keyWord)
                    ui.etKeyword.setSelection(keyWord?.length ?: 0)
                    doSearch(keyWord,0,"3历史搜索")
                }
            }

            // Clearing waits for the popup's confirm; the keyboard is hidden so it does not cover
            // the popup.
            override fun onClearHistory() {
                popWindow.shouPop(binding?.root)
                hideImeAndClearFocus()
            }
        })

        // A suggestion without a productId searches with 0.
        relativeAdapter.setItemClickListener { item, _ ->
            doSearch(item.productName, item.productId ?: 0,"2联想词")
        }

        popWindow.setListener(object : ConfirmCancelPopWindow.Listener {
            override fun onCancel() {
            }

            // The adapter is refreshed right after clearing so the list empties at once.
            override fun onConfirm() {
                val history = SearchHistory
                history.clearHistory()
                historyAdapter.refreshHistoryWords(history.history)
                SearchTracker.Companion.trackEmptyConfirmClick()
            }
        })

        binding?.also { ui ->
            ui.etKeyword.also {
                it.addTextChangedListener(SearchTextWatcher(ui, this))
            }
            ui.btnBack.setOnClickListener {
                finish()
            }

            ui.btnPlatformRules.setOnClickListener {
                startTitleWebView(getLink(3, "平台规则"))
            }

            ui.btnCommonsProblem.setOnClickListener {
                startTitleWebView(getLink(1, "常见问题"))
            }

            // The empty text reaches the watcher's empty branch, which hides suggestions and the
            // empty-result view.
            ui.btnClearInput.setOnClickListener {
                ui.etKeyword.setText("")
            }

            ui.btnSearch.setOnClickListener {
                submitSearch()
            }

            // Acts only on ACTION_UP, so one press searches once. The event counts as handled only
            // when submitSearch actually started a search.
            ui.etKeyword.setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    return@setOnKeyListener submitSearch()
                }
                return@setOnKeyListener false
            }
        }
    }

    private fun startTitleWebView(url: String?) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }

    /**
     * Appends the query parameters directly to rulesDetailUrl with no separator, e.g. id 3 gives
     * rulesDetailUrl + "id=3&title=平台规则&fromApp=1".
     */
    private fun getLink(id:Int, title:String):String{
        var finalStr = ApiUrls.rulesDetailUrl
        finalStr += "id=$id&title=$title&fromApp=1"
        LogUtil.debug("AuctionSearchInputAc", "finalStr = $finalStr")
        return finalStr
    }

    /**
     * Typed text wins; an empty box falls back to the current hot word shown in the box. It
     * returns false when neither exists, so the Enter key is left unconsumed.
     */
    private fun submitSearch():Boolean{
        val keyword = binding?.etKeyword?.text?.toString()
        val hotWord = binding?.etKeyword?.curHotWord
        val realKeyword = keyword ?: ""
        val finalStr = if (realKeyword.isEmpty()){
            hotWord
        }else{
            keyword
        }
        if (finalStr.isNullOrEmpty()){
            // Nothing to do.
            return false
        }
        val editStr = binding?.etKeyword?.text?.toString()

        // When a hot word was used, it is copied into the box so the user can see what was
        // searched. That also triggers a suggestion lookup through the watcher.
        if (editStr.isNullOrEmpty()){
            // 将热词带到编辑框
            binding?.etKeyword?.setText(finalStr)
        }

        // The source label records how the search began: "1搜索词" for typed text and "4热词" for a hot
        // word.
        doSearch(finalStr,0,if (realKeyword.isNotEmpty()) "1搜索词" else "4热词")
        return true
    }

    /**
     * Null or empty keywords are ignored. History is updated and the list refreshed before the
     * result screen opens, so the list is current when the user comes back.
     */
    private fun doSearch(keyword: String?,goodId: Int,source:String) {
        if (keyword.isNullOrEmpty()) return
        LogUtil.debug("AuctionSearchInputAc", "onSearch = $keyword - $goodId")
        val history = SearchHistory
        history.addHistory(keyword)
        historyAdapter.refreshHistoryWords(history.history)

        PreciseSearchResultAct.start(
            this,
            keyword,
            2,
            10066,
            true,
            "暗拍搜索页",
            source,
            entranceName)
        SearchTracker.Companion.trackSearchSubmit(source,keyword,"3搜索页","暗拍搜索页",entranceName)
    }

    internal fun cancelDelayedRelativeWord() {
        try {
            binding?.etKeyword?.removeCallbacks(clearRunnable)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each edit cancels the pending post and posts again, so typing "a" then "b" quickly sends
     * only one request, for "ab", 500 ms after the last key.
     */
    internal fun scheduleRelativeWord() {
        binding?.etKeyword?.postDelayed(clearRunnable, 500)
    }

    private fun showImeAndFocus() {
        binding?.also { ui ->
            ui.etKeyword.isFocusable = true
            ui.etKeyword.isFocusableInTouchMode = true
            ui.etKeyword.requestFocus()

            // The keyboard is shown 100 ms after focus is requested, posted through the edit box's
            // message queue.
            ui.etKeyword.postDelayed({
                inputHelper?.show(WindowInsetsCompat.Type.ime())
            }, 100)
        }
    }

    internal fun hideImeAndClearFocus() {
        binding?.also { ui ->
            ui.etKeyword?.clearFocus()
        }
        inputHelper?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Runs in lifecycleScope, so the request ends with the activity. The received list goes
     * straight to the edit box's setHotWords.
     */
    private fun getHotWord() {
        lifecycleScope.launch {
            val json = JSONObject()
            json.put("dataSourceType", sourceType)
            json.put("dataSource", dataSource)
            val data = RequestOtherUtil.getHotWords(json)
            binding?.etKeyword?.setHotWords(data.stringDataList, false)
        }
    }

    /**
     * Hot words are fetched again and history reloaded on every resume, including a return from
     * the result screen.
     */
    override fun onResume() {
        super.onResume()
        getHotWord()
        historyAdapter.refreshHistoryWords(
            SearchHistory.history
        )
    }

    /**
     * Empty input clears the adapter and hides both the list and the empty view without any
     * request. Otherwise the keyword is URL-encoded into the query string.
     */
    private fun getRelativeWord(keyWord: String) {
        if (keyWord.isEmpty()) {
            binding?.also { ui ->
                relativeAdapter.setData(ArrayList())
                ui.emptyResultGroup.visibility = View.GONE
                ui.rvRelatedWords.visibility = View.GONE
            }
            return
        }
        showLoading(true)
        lifecycleScope.launch {
            val result = RequestOtherUtil.getResultData("?content=${URLEncoder.encode(keyWord, "UTF-8")}&dataSourceType=$sourceType")
            showLoading(false)

            binding?.also { ui ->
                if (!result.isSuccess || result.data?.items.isNullOrEmpty() || ui.etKeyword.text?.toString() != keyWord) {
                    ui.rvRelatedWords.visibility = View.GONE
                    ui.emptyResultGroup.visibility = if (ui.etKeyword.text?.toString() == keyWord) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    relativeAdapter.setData(ArrayList())
                } else {
                    ui.rvRelatedWords.visibility = View.VISIBLE
                    ui.emptyResultGroup.visibility = View.GONE
                    relativeAdapter.setData(result.data?.items ?: ArrayList())
                }

                // The message is chosen in order: a successful empty reply gives "no matching
                // models" with a no-op click; a failure without network gives a network message;
                // any other failure shows the retry text, whose click queries the current box text
                // again.
                if(ui.emptyResultGroup.visibility == View.VISIBLE){
                    if (result.isSuccess){
                        ui.tvEmptyResult.text = "无相关机型信息"
                        ui.tvEmptyResult.setOnClickListener {

                        }
                    }else if(!NetworkUtils2.isNetworkAvailable(this@AuctionSearchInputAc)){
                        ui.tvEmptyResult.text = "网络异常，请检查网络连接"
                        ui.tvEmptyResult.setOnClickListener {

                        }
                    }else{
                        ui.tvEmptyResult.text = spannableString
                        ui.tvEmptyResult.setOnClickListener {
                            val keyword = binding?.etKeyword?.text?.toString()?:""
                            getRelativeWord(keyword)
                        }
                    }
                }
            }
        }
    }

    private fun showLoading(isShow:Boolean){
        loadingView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * Writes each argument under the extra key that the matching lazy property reads.
     */
    companion object{
        fun start(
            context: Context,
            sourceType: Int,
            hotType: Int,
            dataSource: String?,
            biddingInfo: String,
            expireTimestamp: Long,
            entranceName: String?
        ) {
            val intent = Intent(context, AuctionSearchInputAc::class.java)
            intent.putExtra("key_data_source_type", sourceType)
            intent.putExtra("key_search_hot_type", hotType)
            intent.putExtra("key_data_source", dataSource)
            intent.putExtra("key_bidding_info", biddingInfo)
            intent.putExtra("key_gmt_expire_timestamp", expireTimestamp)
            intent.putExtra("key_entrance_name", entranceName)
            context.startActivity(intent)
        }
    }
}
