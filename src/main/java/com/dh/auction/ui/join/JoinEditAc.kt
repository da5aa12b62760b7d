/*
 * Shows the account-details editing screen on top of JoinAc, reloading the current user and
 * locking identity fields already filled in once the PingAn bank account is known to be open.
 * onCreate starts an async PingAn status request whose result is stored in pingAnOpened and then
 * re-runs afterFormReady. Either that request or the form load can finish first, so each call
 * re-checks that both are in before disabling fields.
 */
package com.dh.auction.ui.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dh.auction.R
import app.popup.NotifyPermissionRequestPop
import app.util2.LogUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.retrofit.RequestOtherTwoUtil
import kotlinx.coroutines.launch

import app.util2.ToastUtils
/**
 * 修改账户资料
 */
class JoinEditAc : JoinAc() {

    /**
     * Tri-state: null until the status request returns or when it fails; only true allows locking.
     */
    private var pingAnOpened: Boolean? = null

    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, JoinEditAc::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched after super.onCreate so binding exists when the result later reaches
        // afterFormReady.
        checkPingAnStatus()
        binding.titleTv.text = "修改信息"
        binding.joinToolbarContent.setVisibility(View.INVISIBLE)
    }

    override fun afterFormReady() {
        // 资料已加载且平安银行已开通时, 锁定已填写的资料
        val hasInfo = isInfoLoaded()
        // For example, info loaded but status still null gives false and the method returns,
        // leaving every field editable.
        val forbidEdit = hasInfo && pingAnOpened == true
        LogUtil.debug("JoinEditAc", "forbidEdit = $forbidEdit - ${isInfoLoaded()} - $pingAnOpened")
        if (!forbidEdit) return  // 否则不管

        // 锁定个人资料中已填写的项
        val personalForm = getPersonalForm()
        // Only non-empty fields are locked and greyed, so a blank name stays editable for the user
        // to complete.
        if(!personalForm.etPersonalName.text.isNullOrEmpty()) {
            personalForm.etPersonalName.isEnabled = false
            personalForm.etPersonalName.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }
        if(!personalForm.etPersonalId.text.isNullOrEmpty()) {
            personalForm.etPersonalId.isEnabled = false
            personalForm.etPersonalId.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }

        // 锁定企业资料中已填写的项
        val companyForm = getCompanyForm()
        if(!companyForm.etLegalName.text.isNullOrEmpty()) {
            companyForm.etLegalName.isEnabled = false
            companyForm.etLegalName.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }
        if(!companyForm.etLegalId.text.isNullOrEmpty()) {
            companyForm.etLegalId.isEnabled = false
            companyForm.etLegalId.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }
        if(!companyForm.etCompanyName.text.isNullOrEmpty()) {
            companyForm.etCompanyName.isEnabled = false
            companyForm.etCompanyName.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }
        if(!companyForm.etCreditCode.text.isNullOrEmpty()) {
            companyForm.etCreditCode.isEnabled = false
            companyForm.etCreditCode.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_999999))
        }
    }

    override fun updateUserInfo() {
        showLoading(true)
        lifecycleScope.launch {
            val requestResult = RequestOtherTwoUtil.getUserInfo()
            if (requestResult?.isSuccess == true) {
                requestResult.getUserInfo()?.let {
                    // The cached user is read before updateLoginUser replaces it, so the old
                    // status can be compared with the new one; cached 3 or 6 with fetched 1 shows
                    // the push-permission popup, while any other pair does nothing.
                    BaseApplication.getUserInfo()?.apply {
                        when(status) {
                            3,6 ->{
                                if(it.status == 1) {
                                    // 首次认证成功提示推送权限
                                    NotifyPermissionRequestPop.updateCanShow(true)
                                    showNotifyPermissionPop(binding.root)
                                }
                            }
                        }
                    }

                    BaseApplication.updateLoginUser(it)
                    binding.joinFinishLt.visibility = View.GONE
                    binding.defaultLt.visibility = View.GONE
                    fillUserInfo()
                } ?: run {
                    // A successful response without user data still shows the default layout with
                    // the server message.
                    binding.defaultLt.visibility = View.VISIBLE
                    binding.defaultView.tip.text = requestResult.message
                }
            } else {
                ToastUtils.showCenterToast(requestResult?.message)
                binding.defaultLt.visibility = View.VISIBLE
                binding.defaultView.tip.text = requestResult?.message
            }
            // Runs after every branch, so the loading indicator is cleared on success, empty data
            // and failure alike.
            showLoading(false)
        }
    }

    private fun checkPingAnStatus() {
        lifecycleScope.launch {
            val accountRequest = RequestOtherTwoUtil.getPingAnAccountStatus()
            // Only code "0000" counts as an answer; any other code or a null response stores null,
            // which never locks fields.
            if(accountRequest?.code == "0000") {
                applyPingAnStatus(accountRequest.isPingAnOpened())
            } else applyPingAnStatus(null)
        }
    }

    private fun applyPingAnStatus(opened: Boolean?)  {
        // Stored before afterFormReady runs so the lock check sees the new value.
        pingAnOpened = opened
        afterFormReady()
    }
}
