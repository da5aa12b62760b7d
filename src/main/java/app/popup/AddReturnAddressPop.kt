/*
 * Shows a full-screen dialog explaining that setting a shipping address also requires a seller
 * return address, with the middle phrase highlighted in orange. The init block fills the texts,
 * styles the panel and wires the clicks through binding, so initView must already have assigned
 * it. Showing through shouPop recolors the status bar, and the dismiss listener restores it. Taps
 * are reported to the one listener from setSelectListener as 0 for left and 1 for right, and
 * neither tap dismisses the popup.
 */
package app.popup

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.dh.auction.R
import com.dh.auction.base.BaseStatusActivity
import app.binding.AddressTipBinding
import app.util2.DrawableUtils

class AddReturnAddressPop (context: Context) : FullScreenPop(context) {

    private lateinit var binding: AddressTipBinding

    private var listener : ((Int)-> Unit)? = null

    init {
        binding.leftButton.text = "新增退回地址"
        binding.rightButton.text = "确定"
        binding.title.text = "退回地址设置说明"
        val content1 = "设置发货地址的同时，必须设置"
        val content2 = "卖家退回地址"
        val content3 = "，是否确定将当前发货地址同步设置为默认退回地址？"
        val content = SpannableString(content1 + content2 + content3)
        val color = ContextCompat.getColor(context, R.color.orange_FF4C00)
        // The span runs from the end of content1 to the end of content2, here 14 to 20, so only
        // the six characters of content2 are orange.
        content.setSpan(
            ForegroundColorSpan(color),
            content1.length, (content1 + content2).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.content.text = content
        binding.innerLayout.background = DrawableUtils.roundedSolid(
            ContextCompat.getColor(context, R.color.white),
            16
        )
        setFocusable(true)
        initListeners()
        setPopDismissListener {
            changeStatusBar(false)
        }
    }

    override fun initView(): View {
        binding = AddressTipBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun shouPop(view: View?) {
        changeStatusBar(true)
        super.shouPop(view)
    }

    /**
     * 状态栏变色
     */
    private fun changeStatusBar(isPop: Boolean) {
        // A context that is not a BaseStatusActivity throws ClassCastException, which is caught
        // and printed, so the popup still works without the recolor.
        try {
            (mContext as BaseStatusActivity).setPopShowChangeStatusBar(isPop)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    private fun initListeners() {
        // Empty listeners make both layouts clickable, so taps on them are consumed rather than
        // reaching views below.
        binding.root.setOnClickListener {
        }
        binding.innerLayout.setOnClickListener {
        }
        binding.leftButton.setOnClickListener {
            listener?.invoke(0)
        }
        binding.rightButton.setOnClickListener {
            listener?.invoke(1)
        }
    }

    fun setSelectListener(listener: ((Int)-> Unit)?) {
        this.listener = listener
    }

    companion object {
        fun create(context: Context): AddReturnAddressPop {
            return AddReturnAddressPop(context)
        }
    }
}
