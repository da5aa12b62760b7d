/*
 * Routes the recommended-depository dialog answer back to SendOutActivity: choice 1 selects the
 * server-recommended depository in the list, and any other choice continues to onConfirm.
 */
package com.dh.auction.ui.issue

import com.dh.auction.bean.SendOutRemindBean

import dialog.RecommendDepositoryDialog

internal class RecommendDialogListener(
    private val activity: SendOutActivity,
    private val bean: SendOutRemindBean
) : RecommendDepositoryDialog.ChoiceListener {
    override fun onChoice(choice: Int) {
        if (choice == 1) {
            activity.selectDepository(bean.recommendStandId)
        } else {
            // 不选择推荐
            activity.onConfirm()
        }
    }
}
