/*
 * Base activity that submits an invite code entered in a lazily built number-input popup and then
 * refreshes the user profile. Both network calls run in lifecycleScope coroutines, so they end
 * with the activity. A successful submit refetches the profile, stores it as the login user and
 * rebuilds the adapter's items.
 */
package com.dh.auction.ui.personalcenter.user.data

import app.adapter.SettingUserAdapter
import androidx.lifecycle.lifecycleScope
import com.dh.auction.base.BaseApplication
import com.dh.auction.base.BaseStatusActivity
import com.dh.auction.retrofit.RequestOtherTwoUtil
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.popup.NumberInputPopup
import app.util2.ToastUtils
abstract class UserBaseAc : BaseStatusActivity() {

    companion object

    protected var userInfo: SettingUserAdapter? = null

    /**
     * Built on first access, so subclasses that never touch helper create no popup.
     */
    protected val helper by lazy {
        NumberInputPopup.Companion.create(this).apply {
            setCallback { type: Int, value: String ->
                // Type 2 submits the entered invite code
                if (type == 2) {
                    commitCode(value)
                }
                Unit
            }
        }
    }

    private fun commitCode(inviteCode: String) {
        lifecycleScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("inviteCode", inviteCode)
            val result = RequestOtherTwoUtil.codeCommit(jsonObject)
            // Success also needs a non-null user payload; otherwise the server message, or
            // fallback text when it is null, is shown.
            if (result?.isSuccess == true && result.getUserInfo() != null) {
                ToastUtils.showCenterToast(result.message ?: "添加成功")
                updateUserInfo(userInfo)
            } else {
                ToastUtils.showCenterToast(result?.message ?: "添加失败")
            }
        }
    }

    protected fun updateUserInfo(userInfo: SettingUserAdapter?) {
        lifecycleScope.launch {
            val result = RequestOtherTwoUtil.getUserInfo()
            if (result?.isSuccess == true) {
                val info = result.getUserInfo()
                if (info != null) {
                    BaseApplication.updateLoginUser(info)
                    // The login user is already stored here; only the list refresh is skipped when
                    // finishing.
                    if (isFinishing) return@launch
                    userInfo?.setItems(userInfo.buildItems())
                    userInfo?.notifyDataSetChanged()
                }
            }
        }
    }
}
