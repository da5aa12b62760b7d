/*
 * Turns the inherited send-out screen into a modify-appointment screen and provides launchers that
 * pass an order number, a device count and a device configuration string. onCreate lets the parent
 * build the screen first. setupModifyMode then hides the send-way row and the third logistics
 * option, widens the two remaining options to half the row each, and sets modifyMode.
 * setChangeViewListener last attaches click handlers that switch which background image shows.
 * Both steps go through the shared binding and leave the views alone when it is null.
 */
package com.dh.auction.ui.issue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

/**
 *描述 :修改预约
 */
class SendOutChangeActivity : SendOutActivity() {
    fun setupModifyMode() {
        val vb = binding

        if (vb != null) {
            vb.sendWayLayout.visibility = View.GONE
            vb.logThreeText.visibility = View.GONE

            // 调整两个按钮占满一行
            val paramsOne = vb.logOneText.layoutParams as ConstraintLayout.LayoutParams
            paramsOne.matchConstraintPercentWidth = 0.5f
            val paramsTwo = vb.logTwoText.layoutParams as ConstraintLayout.LayoutParams
            paramsTwo.matchConstraintPercentWidth = 0.5f
            // 0 is ConstraintLayout's parent id, so the second option's right edge is pinned to
            // the parent's right edge.
            paramsTwo.rightToRight = 0

            vb.logCheckedBack.visibility = View.GONE
            val paramsLeft = vb.logMinLeftBack.layoutParams as ConstraintLayout.LayoutParams
            paramsLeft.matchConstraintPercentWidth = 0.5f
            val paramsRight = vb.logMinRightBack.layoutParams as ConstraintLayout.LayoutParams
            paramsRight.matchConstraintPercentWidth = 0.5f

            // 背景图居中裁剪
            vb.logMinLeftBack.scaleType = ImageView.ScaleType.CENTER_CROP
            vb.logMinRightBack.scaleType = ImageView.ScaleType.CENTER_CROP

            vb.sendWayContent.text = ""
            vb.addressArrow.visibility = View.INVISIBLE
            vb.title.text = "修改预约"
            vb.confirmButton.text = "确认修改"

            // The right-hand background starts visible, which is the same state the first option's
            // click handler sets.
            vb.logMinRightBack.visibility = View.VISIBLE
        }
        modifyMode = true
    }

    companion object {
        /**
         * 启动修改预约页
         * @param context 上下文对象
         * @param orderNo 单号
         * @param deviceNum 机器数量
         * @param deviceArray 机器配置
         */
        fun start(context: Context, orderNo: String, deviceNum: Int, deviceArray: String) {
            val intent = Intent(context, SendOutChangeActivity::class.java)
            // The extras use plain string keys, so the screen that reads them must use the same
            // literals.
            intent.putExtra("intent_order_no", orderNo)
            intent.putExtra("intent_device_num", deviceNum)
            intent.putExtra("intent_device_array", deviceArray)
            context.startActivity(intent)
        }

        /**
         * Works like start, but launches for a result under requestCode and also passes
         * fromDetail, which defaults to false.
         */
        fun startForResult(
            context: Activity, orderNo: String, deviceNum: Int,
            deviceArray: String, requestCode: Int, fromDetail: Boolean = false
        ) {
            val intent = Intent(context, SendOutChangeActivity::class.java).apply {
                putExtra("intent_order_no", orderNo)
                putExtra("intent_device_num", deviceNum)
                putExtra("intent_device_array", deviceArray)
                putExtra("flutter_from_detail", fromDetail)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun setChangeViewListener() {
        // setOnClickListener replaces any listener set on these views during super.onCreate, and
        // nothing is attached when binding is null.
        binding?.let { vb ->
            vb.logOneText.setOnClickListener {
                // Option 1 refreshes the address and confirm views, then shows only the right
                // background; option 2 below mirrors this with the left one.
                applyLogisticsSelection(1)
                refreshAddressViews()
                refreshConfirmButton()
                vb.logMinLeftBack.visibility = View.INVISIBLE
                vb.logMinRightBack.visibility = View.VISIBLE
                vb.logCheckedBack.visibility = View.INVISIBLE
            }

            vb.logTwoText.setOnClickListener {
                applyLogisticsSelection(2)
                refreshAddressViews()
                refreshConfirmButton()
                vb.logMinLeftBack.visibility = View.VISIBLE
                vb.logMinRightBack.visibility = View.INVISIBLE
                vb.logCheckedBack.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent's setup must finish first so the mode changes and listeners here are applied
        // on top of it.
        super.onCreate(savedInstanceState)
        setupModifyMode()
        setChangeViewListener()
    }
}
