/*
 * Runs the two-step join screen. Step one shows the personal or the company form, chosen by the
 * tabs; step two, shown by showFinish, offers the signing page. On create, the form gets its
 * default selections, then updateUserInfo reloads the account and fillUserInfo copies the earlier
 * submission in. Submitting checks the form, builds an UploadFileInfo and hands it to the view
 * model of the chosen type. Both view models report into the same onSubmitResult and onVerifyPath
 * handlers. The licence is picked and previewed through the inherited pickLicense, hasLicense and
 * showUploadedLicense.
 */
package com.dh.auction.ui.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.CompanyInfoBinding
import app.binding.JoinBinding
import app.binding.PersonalInfoFormBinding
import app.net.ApiUrls
import app.util2.ColoredClickableSpan
import app.util2.JumpUtils
import app.util2.OKHttpUploadUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.UploadFileInfo
import com.dh.auction.bean.UserInfo
import com.dh.auction.retrofit.RequestOtherTwoUtil
import com.dh.auction.retrofit.RequestOtherUtil
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * 入驻: the join form, as a person or as a company (step one), then the real-name verification and
 * contract (step two). The form is filled from the account's earlier submission; a submission is
 * sent through PersonalJoinViewModel / CompanyJoinViewModel.
 */
open class JoinAc : JoinLocationBaseAc() {

    companion object {
        /** Account type of the form: 1 person, 2 company (as UserInfo.type). */
        private const val TYPE_PERSONAL = 1
        private const val TYPE_COMPANY = 2

        /** Company operator (fddVerifyType): 1 the legal representative, 2 an agent. */
        private const val OPERATOR_LEGAL = 1
        private const val OPERATOR_AGENT = 2

        /**
         * Every start variant ends here. A null context starts nothing.
         */
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, JoinAc::class.java))
        }

        /** from tags the entry; the screen is the same for every entry. */
        @JvmStatic
        fun start(context: Context?, from: Int) = start(context)

        @JvmStatic
        fun start(fragment: Fragment?) = startFromFragment(fragment)

        @JvmStatic
        fun startFromFragment(fragment: Fragment?) {
            // A fragment that is null or not attached to a context starts nothing.
            fragment?.context?.let { start(it) }
        }

        @JvmStatic
        fun startFromContext(context: Context?, from: Int) = start(context)

        @JvmStatic
        fun startBuyerExclusive(fragment: Fragment?) = startFromFragment(fragment)
    }

    /**
     * Set in onCreate before initView runs. getJoinBinding and the form getters throw if called
     * earlier.
     */
    lateinit var binding: JoinBinding
    /**
     * joinType decides which form is checked and sent. operatorType and indivBusiness are sent
     * only with the company form.
     */
    private var joinType = TYPE_PERSONAL
    private var operatorType = OPERATOR_LEGAL
    private var indivBusiness = false
    /**
     * Becomes true only when fillUserInfo finds a current user.
     */
    private var infoLoaded = false

    private val personalVM: PersonalJoinViewModel by lazy {
        ViewModelProvider(this).get(PersonalJoinViewModel::class.java)
    }
    private val companyVM: CompanyJoinViewModel by lazy {
        ViewModelProvider(this).get(CompanyJoinViewModel::class.java)
    }

    override fun getJoinBinding(): JoinBinding = binding

    fun getPersonalForm(): PersonalInfoFormBinding = binding.includePersonalForm

    fun getCompanyForm(): CompanyInfoBinding = binding.includeCompanyForm

    fun isInfoLoaded(): Boolean = infoLoaded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observeViewModel()
        updateUserInfo()
    }

    private fun initView() {
        binding.titleTv.text = "入驻"
        binding.joinBackIm.setOnClickListener { finish() }
        binding.joinServiceIm.setOnClickListener {
            JumpUtils.jumpWithParams(this, JSONObject().put("入口位置", "入驻页"), true)
        }
        binding.tvJoinTabPersonal.setOnClickListener { selectType(TYPE_PERSONAL) }
        binding.tvJoinTabCompany.setOnClickListener { selectType(TYPE_COMPANY) }

        val personal = binding.includePersonalForm
        // Both forms' address buttons call setupLocationClient. The location rows start a lookup
        // with 0 for the personal form and 1 for the company form.
        personal.personalAddressBt.setOnClickListener { setupLocationClient() }
        personal.personalLocationGroup.setOnClickListener { startLocation(0) }

        val company = binding.includeCompanyForm
        company.companyAddressBt.setOnClickListener { setupLocationClient() }
        company.companyLocationGroup.setOnClickListener { startLocation(1) }
        company.flLicenseUpload.setOnClickListener { pickLicense() }
        company.tvCompanyTypeEnterprise.setOnClickListener { selectCompanyType(false) }
        company.tvCompanyTypeIndividual.setOnClickListener { selectCompanyType(true) }
        company.operatorLegalLt.setOnClickListener { selectOperator(OPERATOR_LEGAL) }
        company.operatorAgentLt.setOnClickListener { selectOperator(OPERATOR_AGENT) }

        val agreement = binding.includeAgreementLayout
        agreement.agreeCheckBox.isChecked = false
        agreed = false
        // The box starts unchecked, so the next button stays disabled until the user agrees. Each
        // toggle re-evaluates the button.
        agreement.agreeCheckBox.setOnCheckedChangeListener { _, checked ->
            agreed = checked
            onFormChanged()
        }
        // the agreement's words beside the box, its titles opening their pages (as the login screen's row)
        val words = SpannableString("我同意平台使用我所提供的信息用于入驻申请，查看《平台服务协议》《用户隐私协议》")
        // Each title's span covers its first occurrence in the text, from its indexOf to indexOf
        // plus its length. The LinkMovementMethod set below is what lets the spans receive clicks.
        for ((title, url) in listOf("《平台服务协议》" to ApiUrls.platformServiceProtocolUrl, "《用户隐私协议》" to ApiUrls.userPrivateProtocolUrl)) {
            words.setSpan(object : ColoredClickableSpan(getColor(R.color.agree_blue)) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    openWebPage(url)
                }
            }, words.indexOf(title), words.indexOf(title) + title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        agreement.protocolText.movementMethod = LinkMovementMethod.getInstance()
        agreement.protocolText.text = words

        binding.btnJoinNext.setOnClickListener { submit() }
        // Asks the chosen type's view model for the signing page. The answer comes back through
        // getPathLiveData into onVerifyPath, which hides the loading again.
        binding.btnJoinFinishSign.setOnClickListener {
            showLoading(true)
            if (joinType == TYPE_COMPANY) companyVM.getIdentifyConfirmUrl() else personalVM.getIdentifyConfirmUrl()
        }
        binding.btnJoinFinishBrowse.setOnClickListener { finish() }
        // The retry button of the default view reloads the account.
        binding.defaultView.bt.setOnClickListener { updateUserInfo() }

        // These are the defaults shown before the account arrives; fillUserInfo may switch them.
        selectType(TYPE_PERSONAL)
        selectCompanyType(false)
        selectOperator(OPERATOR_LEGAL)
        showFinish(false)
    }

    private fun observeViewModel() {
        // Both view models feed the same handlers, and a null value counts as failure.
        personalVM.getLiveData().observe(this) { onSubmitResult(it == true) }
        companyVM.getLiveData().observe(this) { onSubmitResult(it == true) }
        personalVM.getPathLiveData().observe(this) { onVerifyPath(it) }
        companyVM.getPathLiveData().observe(this) { onVerifyPath(it) }
    }

    /** Reloads the account and fills the form from it. */
    open fun updateUserInfo() {
        showLoading(true)
        // Whether or not the reload succeeds, the default view is hidden and the form is filled.
        // On failure, fillUserInfo reads whatever current user BaseApplication already holds.
        lifecycleScope.launch {
            val result = RequestOtherTwoUtil.getUserInfo()
            val user = result?.getUserInfo()
            if (result != null && result.isSuccess && user != null) {
                BaseApplication.updateLoginUser(user)
                binding.defaultLt.visibility = View.GONE
                fillUserInfo()
            } else {
                // Without the account the form can still be filled from scratch.
                binding.defaultLt.visibility = View.GONE
                fillUserInfo()
            }
            showLoading(false)
        }
    }

    /** Puts the account's earlier submission into the form. */
    fun fillUserInfo() {
        // A company account (type 2) fills the company form and selects its tab. Any other type,
        // including none, fills the personal form. Without a current user the fields keep their
        // text, but the button state is still refreshed and afterFormReady still runs.
        val user: UserInfo? = BaseApplication.getCurrentUser()
        if (user != null) {
            val personal = binding.includePersonalForm
            val company = binding.includeCompanyForm
            if (user.type == TYPE_COMPANY) {
                company.etCompanyName.setText(user.company ?: "")
                company.etCreditCode.setText(user.creditCode ?: "")
                company.etLegalName.setText(user.name ?: "")
                company.etLegalId.setText(user.idCard ?: "")
                company.etCompanyPhone.setText(user.phone ?: "")
                company.etCompanyAddress.setText(user.registerRegion ?: "")
                selectCompanyType(user.indivBusinessFlag)
                // Only fddVerifyType 2 selects the agent. Every other value, including null,
                // selects the legal representative.
                selectOperator(if (user.fddVerifyType == OPERATOR_AGENT) OPERATOR_AGENT else OPERATOR_LEGAL)
                showUploadedLicense(user.license)
                selectType(TYPE_COMPANY)
            } else {
                personal.etPersonalName.setText(user.name ?: "")
                personal.etPersonalId.setText(user.idCard ?: "")
                personal.etPersonalPhone.setText(user.phone ?: "")
                personal.etPersonalAddress.setText(user.registerRegion ?: "")
                selectType(TYPE_PERSONAL)
            }
            infoLoaded = true
        }
        onFormChanged()
        afterFormReady()
    }

    /** Called once the form holds the account's data; subclasses lock or adjust fields here. */
    open fun afterFormReady() {
    }

    fun showLoading(show: Boolean) {
        binding.loadingLt.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun selectType(type: Int) {
        joinType = type
        val personal = type == TYPE_PERSONAL
        binding.includePersonalForm.root.visibility = if (personal) View.VISIBLE else View.GONE
        binding.includeCompanyForm.root.visibility = if (personal) View.GONE else View.VISIBLE
        binding.tvJoinTabPersonal.isSelected = personal
        binding.tvJoinTabCompany.isSelected = !personal
        onFormChanged()
    }

    private fun selectCompanyType(individual: Boolean) {
        indivBusiness = individual
        binding.includeCompanyForm.tvCompanyTypeIndividual.isSelected = individual
        binding.includeCompanyForm.tvCompanyTypeEnterprise.isSelected = !individual
    }

    private fun selectOperator(operator: Int) {
        operatorType = operator
        binding.includeCompanyForm.operatorLegalLt.isSelected = operator == OPERATOR_LEGAL
        binding.includeCompanyForm.operatorAgentLt.isSelected = operator == OPERATOR_AGENT
    }

    override fun onFormChanged() {
        // Only the agreement gates the button; the entries are checked on tap by checkForm. While
        // disabled, the button shows at half opacity.
        binding.btnJoinNext.isEnabled = agreed
        binding.btnJoinNext.alpha = if (agreed) 1f else 0.5f
    }

    /**
     * The licence is uploaded as CompanyJoinViewModel uploads it on submit (which then sends the uploaded path), and the
     * server's reading of it (getLicencesOcr) fills the company's name, credit code, type and, for the legal
     * representative, the name.
     */
    override fun recognizeLicense(file: File) {
        val form = binding.includeCompanyForm
        form.uploadProgress.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The upload runs on the IO dispatcher. The rest of the coroutine resumes on the main
            // thread, so it may touch views.
            val url = withContext(Dispatchers.IO) { OKHttpUploadUtil().uploadFile(file, 0, 3, null) }
            // The result is used only if the upload returned a url and the same file is still the
            // picked one; a newer pick in the meantime discards it. When used, licenseFile is
            // cleared and the url kept, so submit sends uploadedCreditPath instead of the file and
            // hasLicense stays true. A throwing OCR call yields null.
            val licence = if (TextUtil.isBlankOrNullString(url) || file != licenseFile) null else {
                licenseFile = null
                uploadedLicenseUrl = url
                runCatching { RequestOtherUtil.getLicencesOcr(url).data }.getOrNull()
            }
            // The progress is hidden on every path, including a discarded or unread licence.
            form.uploadProgress.visibility = View.GONE
            if (licence == null) return@launch
            licence.unitName?.let { form.etCompanyName.setText(it) }
            licence.socialCreditCode?.let { form.etCreditCode.setText(it) }
            // A type containing 个体 selects the individual business; any other type selects the
            // enterprise.
            licence.type?.let { selectCompanyType(it.contains("个体")) }
            // The legal name is taken from the licence only while the legal representative
            // operates. For an agent, the typed name is kept.
            if (operatorType == OPERATOR_LEGAL) licence.legalPerson?.let { form.etLegalName.setText(it) }
            onFormChanged()
        }
    }

    /**
     * Returns the trimmed text, or an empty string when the view holds none.
     */
    private fun text(view: android.widget.TextView): String = view.text?.toString()?.trim() ?: ""

    /** The first missing or malformed entry, or null when the form can be sent. */
    private fun checkForm(): String? {
        // Checks run top to bottom and the first failure wins. For example, a filled name with a
        // 17-character ID returns 请输入正确的身份证号 before the area is looked at. IDs and credit codes
        // are checked only for length 18, and the phone is never required.
        if (joinType == TYPE_PERSONAL) {
            val form = binding.includePersonalForm
            if (text(form.etPersonalName).isEmpty()) return "请输入姓名"
            if (text(form.etPersonalId).length != 18) return "请输入正确的身份证号"
            if (text(form.etPersonalAddress).isEmpty()) return "请选择所在地区"
        } else {
            val form = binding.includeCompanyForm
            if (text(form.etCompanyName).isEmpty()) return "请输入企业名称"
            if (text(form.etCreditCode).length != 18) return "请输入正确的统一社会信用代码"
            if (text(form.etLegalName).isEmpty()) return "请输入法人姓名"
            if (text(form.etLegalId).length != 18) return "请输入正确的身份证号"
            if (text(form.etCompanyAddress).isEmpty()) return "请选择所在地区"
            if (!hasLicense()) return "请上传营业执照"
        }
        if (!agreed) return "请先阅读并同意协议"
        return null
    }

    private fun submit() {
        val error = checkForm()
        if (error != null) {
            ToastUtils.showCenterToast(error)
            return
        }
        val user = BaseApplication.getCurrentUser()
        // An account that already sent its data changes it; a new one submits it.
        val modify = user != null && !TextUtil.isBlankOrNullString(user.idCard)
        val info = UploadFileInfo()
        if (joinType == TYPE_PERSONAL) {
            val form = binding.includePersonalForm
            info.realName = text(form.etPersonalName)
            info.idCard = text(form.etPersonalId)
            // An empty phone entry falls back to the account's phone, or to an empty string when
            // there is no account.
            info.phone = text(form.etPersonalPhone).ifEmpty { user?.phone ?: "" }
            info.registerRegion = text(form.etPersonalAddress)
            showLoading(true)
            personalVM.getUploadInformationInViewModel(info, modify)
        } else {
            val form = binding.includeCompanyForm
            info.companyName = text(form.etCompanyName)
            info.creditCarNum = text(form.etCreditCode)
            info.realName = text(form.etLegalName)
            info.idCard = text(form.etLegalId)
            info.phone = text(form.etCompanyPhone).ifEmpty { user?.phone ?: "" }
            info.registerRegion = text(form.etCompanyAddress)
            info.indivBusinessFlag = indivBusiness
            // Both the picked file and the uploaded url are passed. After a successful
            // recognizeLicense the file is null and only the url remains.
            info.creditUri = licenseFile
            info.uploadedCreditPath = uploadedLicenseUrl
            showLoading(true)
            companyVM.JoinByCompany(info, modify, operatorType)
        }
    }

    /**
     * On failure, only the loading is hidden and the form stays as filled. On success, step two is
     * shown and the account is reloaded in the background.
     */
    private fun onSubmitResult(success: Boolean) {
        showLoading(false)
        if (success) {
            showFinish(true)
            // the account now holds the submitted data
            lifecycleScope.launch { RequestOtherTwoUtil.getUserInfo()?.getUserInfo()?.let { BaseApplication.updateLoginUser(it) } }
        }
    }

    /**
     * Step two hides the form and the next button, and moves the step highlight from the first
     * number to the second.
     */
    private fun showFinish(show: Boolean) {
        binding.joinFinishLt.visibility = if (show) View.VISIBLE else View.GONE
        binding.joinScroll.visibility = if (show) View.GONE else View.VISIBLE
        binding.btnJoinNext.visibility = if (show) View.GONE else View.VISIBLE
        binding.joinStepOneNum.isSelected = !show
        binding.joinStepTwoNum.isSelected = show
    }

    /** Opens the real-name verification and contract page of step two. */
    private fun onVerifyPath(path: String?) {
        showLoading(false)
        // A blank path leaves the user on step two. Otherwise the page opens and this screen
        // closes.
        if (TextUtil.isBlankOrNullString(path)) return
        openWebPage(path)
        finish()
    }

    private fun openWebPage(url: String?) {
        val intent = Intent(this, TsNoTitleWebViewActivity::class.java)
        intent.putExtra("Web_Url", url)
        intent.putExtra("is_show_status_bar", false)
        startActivity(intent)
    }
}
