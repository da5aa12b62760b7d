/*
 * Shows a business-information questionnaire, lets the user submit it and then moves on to a
 * signing web page. loadQuestionForm requests the questions for getIdentityType(), stores the
 * returned version and renders the questions through QuestionnaireForm. Each time the form calls
 * back, the look of the submit button is updated. submitForm sends the answers together with that
 * stored version. The shared submitSource value decides whether the skip button is shown and
 * whether a successful submit closes the page with result 10020 or goes to gotoSign.
 */
package com.dh.auction.ui.join

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import com.dh.auction.retrofit.RequestOtherTwoUtil
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import app.util2.SensorsUtils
import app.ui.style.QuestionnaireForm
import app.binding.JoinBusinessFormBinding
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject

import app.util2.ToastUtils
/**
 * 经营信息问卷页
 */
abstract class JoinBusinessFormBaseAc : BaseJoinAc(), CancelAdapt {

    /**
     * Held in the companion, so every instance reads the same value. When it contains the marker
     * text, skip is hidden and a successful submit returns to the caller instead of opening the
     * signing page.
     */
    companion object {
        var submitSource: String = ""
    }

    /**
     * Returned by getIdentityType unless a subclass overrides it, and sent with the load, submit
     * and sign requests.
     */
    private var identityType = 1

    // 全局记录 version，提交时回传
    private var version = 1

    private lateinit var binding: JoinBusinessFormBinding
    private lateinit var formHelper: QuestionnaireForm

    /** 提交身份类型 */
    open fun getIdentityType() = identityType

    /**
     * 签约按钮点击，默认获取签约链接跳转
     */
    protected open fun signClick() {
        gotoSign()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setTitle("经营信息问卷页")
        super.onCreate(savedInstanceState)
        binding = JoinBusinessFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()
        // formHelper has to exist before loadQuestionForm runs, because the load coroutine binds
        // questions into it and refreshSubmitButton reads from it.
        formHelper = QuestionnaireForm(this) { refreshSubmitButton() }
        loadQuestionForm()
    }


    private fun initToolbar() {
        binding.defaultView.icon.setImageResource(R.mipmap.pay_result_error)
        binding.loadingView.tv.setTextColor(0xffffffff.toInt())
        binding.loadingView.icon.setImageResource(R.mipmap.icon_loading_image_camera_white)
        // The empty listeners make the overlay layouts clickable, so taps are swallowed and do not
        // reach the form underneath while loading or while an error is shown.
        binding.loadingLt.setOnClickListener { }
        binding.defaultLt.setOnClickListener { }
        // Retry calls the same loader again, which clears the error layout once the request
        // succeeds.
        binding.defaultView.bt.setOnClickListener { loadQuestionForm() }
        binding.includeToolbar.joinBack.setOnClickListener { finish() }
        binding.includeToolbar.joinSkip.visibility =
            if (submitSource.contains("悬浮")) View.GONE else View.VISIBLE
        binding.includeToolbar.joinSkip.setOnClickListener {
            signClick()
        }

        binding.btnSubmit.setOnClickListener { submitForm() }
    }

    /**
     * 拉取问卷数据，支持重试
     */
    private fun loadQuestionForm() {
        showLoading(true)
        lifecycleScope.launch {
            val params = JSONObject()
            params.put("identityType", getIdentityType())
            val questionsBean = RequestOtherTwoUtil.getBusinessQuestionList(params)
            showLoading(false)

            // 接口失败，显示错误提示
            if (questionsBean?.isSuccess != true) {
                ToastUtils.showCenterToast(questionsBean?.message ?: "问卷加载失败")
                showErrorTip(show = true, tip = questionsBean?.message ?: "问卷加载失败", showRetry = true)
                return@launch
            }
            // Falls back to 1 if data or version is missing. The value is kept so that
            // buildSubmitPayload can send it back on submit.
            version = questionsBean.data?.version ?: 1
            val questions = questionsBean.data?.questions

            // 数据为空，显示错误提示
            if (questions.isNullOrEmpty()) {
                ToastUtils.showCenterToast("暂无问卷题目")
                showErrorTip(show = true, tip = questionsBean.message ?: "暂无问卷题目", showRetry = true)
                return@launch
            }

            // 正常展示
            showErrorTip(show = false, tip = "", showRetry = true)
            formHelper.bindQuestions(
                binding.sectionsContainer,
                questions,
            )

            refreshSubmitButton()
        }
    }

    /**
     * 根据校验结果更新提交按钮状态
     */
    private fun refreshSubmitButton() {
        val isPassed = formHelper.validateAnswers()
        binding.btnSubmit.background = AppCompatResources.getDrawable(
            this,
            if (isPassed) R.drawable.shape_50_solid_orange_gradient
            else R.drawable.shape_50_solid_orange_gradient_half
        )
        // The button stays enabled even when validation fails, so a tap still reaches submitForm,
        // which checks again and shows a toast. Only the background and the alpha (1 or 0.4) show
        // whether the answers are complete.
        binding.btnSubmit.isEnabled = true
        binding.btnSubmit.alpha = if (isPassed) 1f else 0.4f
    }

    /**
     * 错误提示信息
     */
    private fun showErrorTip(show: Boolean, tip: String, showRetry: Boolean) {
        if (show) {
            binding.defaultView.tip.text = tip
            binding.defaultView.bt.visibility = if (showRetry) View.VISIBLE else View.GONE
            binding.defaultLt.visibility = View.VISIBLE
            return
        }

        binding.defaultLt.visibility = View.GONE
    }

    private fun showLoading(show: Boolean) {
        binding.loadingLt.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun submitForm() {
        // The answers are validated again here because the button itself never blocks a tap.
        if (!formHelper.validateAnswers()) {
            ToastUtils.showCenterToast("请完善经营信息")
            return
        }

        val props = JSONObject()
        props.put("submit_source", submitSource)
        SensorsUtils.trackEventWithProperties("B2B_APP_BizInfo_Submit", props)

        showLoading(true)
        lifecycleScope.launch {
            // Uses the version stored by the most recent successful load. If no load has
            // succeeded, it is still the default of 1.
            val params = formHelper.buildSubmitPayload(getIdentityType(), version)
            val bean = RequestOtherTwoUtil.questionSubmit(params)
            showLoading(false)
            if (bean?.isSuccess == true) {
                ToastUtils.showCenterToast("提交成功")
                if (submitSource.contains("悬浮")) {
                    // Result code 10020 is also set by gotoSign before it finishes, so the caller
                    // sees the same code on both paths.
                    setResult(10020)
                    finish()
                } else {
                    gotoSign()
                }
            } else {
                ToastUtils.showCenterToast(bean?.message ?: "提交失败")
            }
        }
    }

    /**
     * 提交成功后，获取签约链接跳转
     */
    protected fun gotoSign() {
        showLoading(true)
        lifecycleScope.launch {
            val params = JSONObject()
            params.put("identityType", getIdentityType())
            val signBean = RequestOtherTwoUtil.getSignPath(params)
            showLoading(false)
            // Fails when the request failed or when the URL is null or empty.
            if (signBean?.isSuccess != true || signBean.data?.url.isNullOrEmpty()) {
                // The server message is shown only when the request itself failed. For example, a
                // successful response with an empty URL gives a null tip, so the default text is
                // shown.
                val tip = if (signBean?.isSuccess == true) null else signBean?.message
                ToastUtils.showCenterToast(tip ?: "获取签约链接失败")
                return@launch
            }
            signBean?.data?.url?.let {
                setResult(10020)
                // A page title is passed only for identity types 2 and 3. For any other type the
                // "name" extra is null.
                openWebPage(url = it, pageTitle = if (getIdentityType() == 2 || getIdentityType() == 3) "用户入驻协议" else null)
                finish()
            }
        }
    }

    /**
     * 跳转签约页
     */
    protected fun openWebPage(url: String, pageTitle: String?) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        intent.putExtra("key_identify_face", true)
        intent.putExtra("name", pageTitle)

        startActivity(intent)
    }
}
