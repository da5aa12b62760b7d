/*
 * Adds a draggable badge to auction screens, shown only when user info is present and the new-user
 * check grants the benefit. Subclasses must call initDragLayout first, because until then
 * dragLayout is null and every refresh does nothing. Each onResume reloads the check in a
 * coroutine and applies the result only if the activity is still resumed. Tapping the badge in
 * state 1 opens the inherited popup anchored to the badge.
 */
package com.dh.auction.ui.activity.auction

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.util2.DimenUtils
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.NewUserResult
import com.dh.auction.ui.home.NewUserCheckViewModel
import com.dh.auction.view.ViewDragLayout
import kotlinx.coroutines.launch

abstract class BaseAuctionNewUserActivity : BaseAuctionNewUserPopActivity() {

    private var dragLayout: ViewDragLayout? = null

    /**
     * Set in onResume and cleared in onPause, so a check result that arrives after the screen has
     * paused is dropped.
     */
    private var isResumed = false

    private fun checkNewUserMargin() {
        dragLayout ?: return
        BaseApplication.getUserInfo() ?: return
        lifecycleScope.launch {
            val newUserResult = NewUserCheckViewModel.loadCheckSuspend()
            if (!isResumed) {
                return@launch
            }
            updateNewUserView(newUserResult)
        }
    }

    /**
     * Returns this so calls can be chained, and a null context leaves dragLayout unset. The badge
     * is constrained to the bottom centre of parent and stays hidden until a check result makes it
     * visible.
     */
    fun initDragLayout(context: Context?, parent: ConstraintLayout): BaseAuctionNewUserActivity {
        context ?: return this
        dragLayout = ViewDragLayout(context)
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomMargin = DimenUtils.dpToPx(45f).toInt()
        dragLayout?.addChildView(lp)
        dragLayout?.attachTo(parent)
        dragLayout?.setMarginsDp(0, 0, 0, 52)
        dragLayout?.visibility = View.GONE
        initClickCallback()
        return this
    }

    private fun updateNewUserView(newUserResult: NewUserResult) {
        if (newUserResult.isGetANewUserRight) {
            // 显示新用户权益
            dragLayout?.visibility = View.VISIBLE
            // showValueText sets the badge label before the inherited showNewUserResult runs.
            dragLayout?.setDefaultValueText(newUserResult.showValueText)
            showNewUserResult(newUserResult)
        } else {
            // 隐藏新用户权益
            dragLayout?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        checkNewUserMargin()
    }

    private fun initClickCallback() {
        // Only state 1 opens the popup, and other states reported by ViewDragLayout are ignored.
        dragLayout?.clickCallback = { state ->
            if (state == 1) {
                dragLayout?.let { showPopupAt(it) }
            }
        }
    }

    fun showPopupText2(text: String) {
        showPopupText(text)
    }

}
