/*
 * Shows the privacy settings screen: a list of policy links, and a button that withdraws consent
 * to the personal information protection policy. List items and the policy link inside the
 * confirmation popup all open web pages through openWebPage in TsNoTitleWebViewActivity. Choosing
 * to withdraw runs disAgree, which clears the logged-in user, stores the consent flag as false on
 * the IO dispatcher, and only then returns to MainActivity. On each resume, showButton reads the
 * same flag, so the withdraw button shows only while consent is still stored as given.
 */
package com.dh.auction.ui.personalcenter.setting

import app.adapter.SettingListAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dh.auction.MainActivity
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import app.binding.ActivitySettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.ApiUrls
import app.popup.PrivacyModePopWindow
import app.util2.ColoredClickableSpan
import app.util2.LogUtil
import app.util2.PayParamsCreator
import app.util2.SharedPrefs
import app.util2.TextUtil

class PrivacyActivity : BaseStatusActivity() {

    companion object {
        private const val TAG = "PrivacyActivity"
        private const val ARTICLE_ID_PRIVACY = 106
        private const val ARTICLE_TITLE_PRIVACY = "隐私政策简要版"

        private const val FLAG_EXIT_APP = "flag_exit_app"
        private const val KEY_IS_SECURITY_CLICK = "is_security_click"
    }

    private var binding: ActivitySettingBinding? = null
    private var adapter: SettingListAdapter? = null
    /**
     * Built on first access, which happens in initView when its texts are set, so the popup is
     * fully configured before bindListeners attaches its click handler.
     */
    private val popup by lazy { PrivacyModePopWindow(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume rather than once in onCreate keeps the button in step with the
        // stored flag after returning from another screen.
        showButton()
    }

    private fun initView() {
        binding = ActivitySettingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.idSettingTitleText.text = "隐私"
            it.idSettingLogoutButton.text = "撤回个人信息保护政策同意"
            initRecyclerView(it)
            val policyPrefix = "若您选择“撤回同意并退出”，则视为您撤回对示例平台个人信息保护政策"
            val spannable = "${policyPrefix}的同意，您将无法使用搜索、竞拍、购买等基本功能，并将安全退出示例平台。"
            val privacySpannable = SpannableString(spannable)

            val textColor = ContextCompat.getColor(this, R.color.blue_5098FF)

            // Only characters from index 21 up to the end of policyPrefix become clickable and
            // colored. Building the full text from policyPrefix keeps that end index correct if
            // the sentence tail changes.
            privacySpannable.setSpan(object : ColoredClickableSpan(textColor) {
                override fun onClick(view: View) {
                    super.onClick(view)
                    openPolicyPage(PrivacyType.PRIVACY_POLICY)
                }
            }, 21, policyPrefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            popup.setFullModeText("撤回个人信息保护政策同意")
                .setPrivacyText(privacySpannable)
                .setAgreeText("暂不撤回")
                .setBrowseText("撤回并退出")
        }
    }

    object PopClickType {
        const val AGREE = 1
        const val BROWSE = 2
    }

    object PrivacyType {
        const val USER_AGREEMENT = 1
        const val PRIVACY_POLICY = 2
    }

    private fun bindListeners() {
        binding?.let {
            it.idSettingBackImage.setOnClickListener(::handleCloseClick)
            it.idSettingLogoutButton.setOnClickListener(::handleShowPopClick)
        }
        // The lambda receives the clicked type as its receiver. Any value other than AGREE or
        // BROWSE is ignored.
        popup.setClickListener {
            when (this) {
                PopClickType.AGREE -> popup.popDismiss()
                PopClickType.BROWSE -> disAgree()
            }
        }
        adapter?.setOnItemClickListener { position, item -> handleItemClick(position, item) }
    }

    /**
     * Positions must match the order of getPrivacyItems. A position outside 0 to 2 does nothing.
     */
    private fun handleItemClick(position: Int, item: SettingListAdapter.SettingItem) {
        // Positions of the entries in the privacy list
        when (position) {
            0 -> openPolicyPage(PrivacyType.USER_AGREEMENT)
            1 -> openPolicyPage(PrivacyType.PRIVACY_POLICY)
            2 -> {
                buildArticleUrl(ARTICLE_ID_PRIVACY, ARTICLE_TITLE_PRIVACY).let { url ->
                    openWebPage(url)
                }
            }
        }
    }

    private fun handleShowPopClick(view: View) = binding?.let { popup.shouPop(it.idSettingPageRootLayout) }

    private fun handleCloseClick(view: View) = finish()

    private fun initRecyclerView(binding: ActivitySettingBinding) {
        adapter = SettingListAdapter()
        binding.idSettingItemRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.idSettingItemRecyclerView.adapter = adapter
        adapter?.setItems(adapter?.getPrivacyItems())
    }

    private fun openPolicyPage(policyType: Int) {
        val pageUrl = when (policyType) {
            PrivacyType.USER_AGREEMENT -> ApiUrls.platformServiceProtocolUrl
            PrivacyType.PRIVACY_POLICY -> ApiUrls.userPrivateProtocolUrl
            else -> return
        }
        // The public H5 parameters are appended after "?", so pageUrl is expected to carry no
        // query string of its own.
        openWebPage("$pageUrl?${PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object())}")
    }

    /**
     * Returns false without starting anything when the URL is blank. Current callers ignore the
     * result.
     */
    private fun openWebPage(url: String): Boolean {
        if (TextUtil.isBlankOrNullString(url)) return false
        startActivity(Intent(this, TsNoTitleWebViewActivity::class.java).apply {
            putExtra("Web_Url", url)
            putExtra("is_show_status_bar", false)
        })
        return true
    }

    /**
     * Steps run in order inside one coroutine. unAgree suspends until the flag is written, so
     * MainActivity never starts before consent is stored as withdrawn.
     */
    private fun disAgree() {
        lifecycleScope.launch {
            clearUserSession()
            unAgree()
            restartApp()
        }
    }

    private fun clearUserSession() {
        BaseApplication.updateLoginUser(null)
    }

    private fun restartApp() {
        Intent(this, MainActivity::class.java).let {
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is reused and
            // every activity above it, including this one, is finished. The intent then reaches it
            // through onNewIntent.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            it.putExtra(FLAG_EXIT_APP, true)
            startActivity(it)
        }
    }

    private suspend fun isAgree(): Boolean = withContext(Dispatchers.IO) {
        SharedPrefs.getBoolean(KEY_IS_SECURITY_CLICK)
    }

    private suspend fun unAgree() {
        withContext(Dispatchers.IO) {
            SharedPrefs.putBooleanSync(KEY_IS_SECURITY_CLICK, false)
        }
    }

    private fun buildArticleUrl(id: Int, title: String): String {
        // For example, id 106 yields articleDetailsUrl followed by "fromApp=1&id=106&title=" and
        // the title, joined exactly as given.
        val url = "${ApiUrls.articleDetailsUrl}fromApp=1&id=${id}&title=${title}"
        LogUtil.debug(TAG, "getArticleUrlById = $url")
        return url
    }

    private fun showButton() {
        lifecycleScope.launch {
            val agree = isAgree()
            // The lookup runs on the IO dispatcher, but this assignment happens back on the main
            // thread, where lifecycleScope launches by default.
            binding?.idSettingLogoutButton?.isVisible = agree
        }
    }
}
