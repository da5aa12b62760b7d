/*
 * Response carrying an encrypted string that is AES-decrypted and parsed into UserInfo when first
 * requested.
 */
package com.dh.auction.bean

import com.dh.auction.retrofit.RequestUtil
import app.util2.AesCipherUtils

data class UserInfoResult(
    val data: String?
) : BaseBean() {

   /**
    * Not a constructor property, so copy() starts with an empty cache, and a null parse result is
    * retried on the next call.
    */
   private var decodeUserInfo: UserInfo? = null

    // Decrypts the encoded payload once and caches the parsed result
    fun getUserInfo(): UserInfo? {
        if (decodeUserInfo != null) {
            return decodeUserInfo
        }

        val result = AesCipherUtils.decryptAes(data, "AES_KEY_16_BYTES")
        decodeUserInfo = RequestUtil.parseResult(result, UserInfo::class.java)
        return decodeUserInfo
    }
}
