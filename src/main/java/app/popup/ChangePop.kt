/*
 * Shows a bottom recharge popup where the user types a whole amount, picks a payment method from a
 * list fetched for that amount, and submits a recharge request. Opening the popup clears the field
 * and loads the list for zero. AmountTextWatcher normalises each edit and debounces it through
 * hideRunnable into applyAmount, which reloads the list for the amount times 100. The confirm
 * button runs validateInput and then pay, which posts the request in a main-thread coroutine and
 * reports back through payCallback. Both network calls check isShowing when they return, and list
 * loads also drop any response older than the latest request.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PaymentListAdapter
import app.binding.ChangePayPopupBinding
import app.util2.DimenUtils
import app.util2.DrawableUtils
import app.util2.LogUtil
import app.util2.TextUtil
import app.util2.ToastUtils
import com.dh.auction.R
import com.dh.auction.bean.ResultData
import com.dh.auction.retrofit.RequestOtherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChangePop(context: Context):StatusBarPop(context) {

    /**
     * Set in initView, and the init block below reads it, so initView must have run before init
     * executes.
     */
    lateinit var binding:ChangePayPopupBinding

    /**
     * Receives -1 when the selected bank-card method still needs its agreement signed, and 0 with
     * the response data after a successful recharge. For any other method chosen in the list (not
     * 1 or 7), it receives that method code with null data.
     */
    var payCallback:((method:Int,result: ResultData?)->Unit)?=null

    val payAdapter : PaymentListAdapter by lazy {
        PaymentListAdapter()
    }

    /**
     * Incremented on every loadPayList call; a response whose captured id no longer matches is
     * discarded, so only the list for the latest amount is shown.
     */
    private var payListRequestId = 0

    private val amountWatcher : AmountTextWatcher by lazy {
        AmountTextWatcher(this)
    }

    /**
     * Styles the loading overlay, attaches the amount watcher and routes method selections from
     * the list.
     */
    init{
        setFocusable(true)
        this.setPopDismissListener { changeStatusBar(false) }
        setAnimationStyle(R.style.Animation_bottom_in)
        binding.payRv.adapter=payAdapter
        binding.iLoading.progressText.setTextColor(Color.WHITE)
        binding.iLoading.progressImage.animation = AnimationUtils.loadAnimation(
            mContext,
            R.anim.unfinish_rotate
        )
        binding.iLoading.container.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(
                mContext,
                R.color.black_halt_transparent_99
            ), 16
        )

        binding.iLoading.container.setPadding(
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(15f).toInt(),
            DimenUtils.dpToPx(10f).toInt(),
            DimenUtils.dpToPx(15f).toInt()
        )

        binding.iLoading.container.visibility=View.VISIBLE

        binding.valueEt.addTextChangedListener(amountWatcher)
        binding.valueEt.typeface= Typeface.createFromAsset(
            mContext.assets,
            "D-DIN-PRO-600-SemiBold.otf"
        )

        // Method 1 re-checks the bank agreement and refreshes the button, 7 reloads the list for
        // the current amount, and any other code is handed straight to payCallback.
        payAdapter.methodAdapter.setSelectionListener{ method ->
            when (method) {
                1 -> {
                    if(isAgreementPending()){
                        payCallback?.invoke(-1,null)
                    }
                    updatePayButton()
                }
                7 -> applyAmount()
                else -> payCallback?.invoke(method,null)
            }
        }
    }

    companion object{
        fun create(context:Context):ChangePop{
            return ChangePop(context)
        }
    }

    override fun initView(): View {

        binding = ChangePayPopupBinding.inflate(LayoutInflater.from(mContext))

        binding.title.text="充值"

        binding.keyTv.text="充值金额(元)"

        binding.rmbIcon.text="¥"

        binding.confirmBt.text="立即充值"

        binding.listTitle.text="充值方式"

        binding.payRv.layoutManager= LinearLayoutManager(mContext)

        bindClickListeners()

        return binding.root
    }

    fun bindClickListeners(){

        binding.closeIm.setOnClickListener { popDismiss() }

        binding.innerLayout.setOnClickListener {
            // 仅消费点击事件
        }

        binding.loadingView.setOnClickListener {
            // 仅消费点击事件
        }

        // validateInput only checks for a non-empty amount and a selected method; pay repeats
        // these checks with a parsed number and adds the agreement test.
        binding.confirmBt.setOnClickListener {
            if (!validateInput(true)) {
                return@setOnClickListener
            }
            pay()
        }

        // Besides closing the popup on tap, container2 is the view that debounceAmount posts
        // hideRunnable on.
        binding.container2.setOnClickListener {
            popDismiss()
        }
    }

    /**
     * 控制充值加载状态
     */
     fun showLoading(visibility: Boolean,content:String?="努力加载中...") {
        // Does nothing once the popup is closed, so late coroutine results cannot touch the hidden
        // overlay; the text is replaced only when showing.
        try {
            if(!isShowing()){
                return
            }
            binding.loadingView.visibility = if (visibility){
                binding.iLoading.progressText.text=content
                View.VISIBLE
            }  else {
                View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pay() {
        // toLongOrNull yields null for an empty entry or one beyond the Long range, and both get
        // the same prompt.
        val amount= binding.valueEt.text.toString().toLongOrNull()
        if(amount==null){
            ToastUtils.showCenterToast("请输入充值金额")
            return
        }
        val payType=payAdapter.methodAdapter.selectedPaymentType
        if (payType == null) {
            ToastUtils.showCenterToast("请选择支付方式")
            return
        }

        // A bank-card method (type 10) whose card is unsigned stops here and asks the host through
        // -1 instead of paying.
        if(isAgreementPending()){
            payCallback?.invoke(-1,null)
            return
        }

        // Type 9 shows a bank-service message on the overlay; other types keep the default text.
        if(payType==9){
            showLoading(true,"调用银行服务中")
        } else{
            showLoading(true)
        }

        //调接口
        CoroutineScope(Dispatchers.Main).launch {

            val reqJson=JSONObject()
            reqJson.put("accountType",1)
            // The field holds whole yuan per the label, so the request sends the amount times 100,
            // e.g. 25 becomes 2500.
            reqJson.put("rechargeAmount",amount*100)
            reqJson.put("payType",payType)

            // Only type 10 carries a bank card id; with no selected bank the null value makes
            // JSONObject.put leave bankCardId out.
            if(payType==10) {
                val currentBank =
                    payAdapter.methodAdapter.bankAdapter.selectedBank
                reqJson.put("bankCardId", currentBank?.bankCardId)
            }

            val result=RequestOtherUtil.getChangePayResultByJson(reqJson)

            // If the popup was closed while waiting, the result is dropped without toast or
            // callback.
            if(!isShowing){
                return@launch
            }
            showLoading(false)
            if(result.isSuccess()){
                // Success alone is not enough: only toPaySuccess true reaches payCallback with 0,
                // and otherwise the server message is toasted.
                if(result.data?.toPaySuccess==true){
                    payCallback?.invoke(0,result.data)
                } else {
                    ToastUtils.showCenterToast(result.message)
                }
            } else{
                ToastUtils.showCenterToast(result.message)
            }

        }
    }

    /**
     * Each opening resets the state: loading hidden, amount cleared and the list loaded for 0.
     */
    override fun shouPop(view: View) {
        super.shouPop(view)
        changeStatusBar(true)
        showLoading(false)
        binding.valueEt.setText("")
        loadPayList(0)
    }

    /**
     * True only for payment type 10 with a selected bank whose agreementSigning is explicitly
     * false; no bank or a null flag counts as not pending.
     */
    fun isAgreementPending():Boolean{
        val payType = payAdapter.methodAdapter.selectedPaymentType
        val currentBank = payAdapter.methodAdapter.bankAdapter.selectedBank
        val agreementSigning = currentBank?.agreementSigning
        if (payType == 10 && (agreementSigning == false)) {
            return true
        }
        return false
    }

    /**
     * With shouldToast false, updatePayButton reuses the checks silently; the amount is not parsed
     * here, only tested for emptiness.
     */
    private fun validateInput(shouldToast:Boolean):Boolean{
        val popularValue=binding.valueEt.text.toString()
        if(popularValue.isEmpty()){
            if (shouldToast) {
                ToastUtils.showCenterToast("请输入充值金额")
            }
            return false
        } else {
            val payType = payAdapter.methodAdapter.selectedPaymentType
            if (payType == null) {
                if (shouldToast) {
                    ToastUtils.showCenterToast("请选择支付方式")
                }
                return false
            }
        }
        return true
    }

    /**
     * Switches between the full and the half gradient drawable depending on validateInput.
     */
    private fun updatePayButton() {
        if (validateInput(false)) {
            binding.confirmBt.background = AppCompatResources.getDrawable(
                mContext,
                R.drawable.shape_50_solid_orange_gradient
            )
        } else {
            binding.confirmBt.background = AppCompatResources.getDrawable(
                mContext,
                R.drawable.shape_50_solid_orange_gradient_half
            )
        }
    }

    /**
     * value is the amount times 100. The list is emptied and the button refreshed before the
     * request, so old methods are not offered while loading.
     */
    private fun loadPayList(value:Long){
        payAdapter.setDataList(null,false)
        updatePayButton()
        showLoading(true)
        val requestId = ++payListRequestId
        CoroutineScope(Dispatchers.Main).launch {
            val result =
                RequestOtherUtil.getPaymentData(value, 10)

            if(!isShowing || requestId != payListRequestId){
                return@launch
            }
            result.data?.paymentMethodItemList?.forEach {
                // Bank-card methods are disabled for a value of 50000 or more, that is an entry of
                // 500 or more, and the value is recorded in localChangeValue.
                if(it.paymentMethodType==10 && value>=50000){
                    it.enablePaymentMethod =false
                    it.localChangeValue=value
                }
            }

            payAdapter.setDataList(result.data?.paymentMethodItemList,true)
            showLoading(false)
            updatePayButton()
        }
    }

    /**
     * Normalises the amount as it is typed and schedules a debounced list reload for every change.
     */
    private class AmountTextWatcher(private val pop: ChangePop) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val binding =pop.binding
            val currentStr=binding.valueEt.text.toString()

            // A lone 0 is cleared, so the field never holds just zero.
            if(currentStr=="0"){
                binding.valueEt.setText("")
                pop.debounceAmount(true)
                return
            }else if (!TextUtil.isBlankOrNullString(currentStr)
                && currentStr.length > 1
            ) {
                //去零
                if (currentStr.startsWith("0")) {
                    // e.g. "007" parses to 7, the field becomes "7" with the cursor at its end,
                    // and the resulting change re-enters this method, which then finds no leading
                    // zero.
                    try {
                        val parseLong: Long = java.lang.Long.valueOf(currentStr)
                        val newInput = "" + parseLong
                        LogUtil.debug(
                            "ChangePop",
                            "currentStr = $currentStr - parseLong = $parseLong - newInput = $newInput"
                        )
                        if (currentStr != newInput) {
                            binding.valueEt.setText(newInput)
                            if (!TextUtil.isBlankOrNullString(newInput)) binding.valueEt.setSelection(
                                newInput.length
                            )
                            pop.debounceAmount(true)
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            pop.debounceAmount(true)
        }
    }

    /**
     * Fires 500 ms after the last edit and is skipped when the popup has closed meanwhile.
     */
    val hideRunnable = Runnable {
        if (!this.isShowing) {
            return@Runnable
        }
        applyAmount()
    }

    /**
     * Empty text loads the list for 0; text too large for Long throws, which is only logged and
     * leaves the previous list in place.
     */
    private fun applyAmount() {
        val currentStr=binding.valueEt.text.toString()
        if (currentStr.isEmpty()) {
            loadPayList(0)
            return
        }
        try {
            loadPayList(currentStr.toLong() * 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * delay false reloads at once; true cancels any pending hideRunnable and reposts it, so typing
     * 1, 2, 3 quickly yields one reload 500 ms after the 3.
     */
    private fun debounceAmount(delay:Boolean){
        if (!delay) {
            applyAmount()
        } else {
            try {
                binding.container2.removeCallbacks(hideRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.container2.postDelayed(hideRunnable, 500)
        }
    }
}
