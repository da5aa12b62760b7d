/*
 * Gson type token for deserializing a JSON array into a list of ReturnAddress.
 */
package com.dh.auction.ui.personalcenter.mysale

import com.dh.auction.bean.mysale.ReturnAddress
import com.google.gson.reflect.TypeToken

class ReturnAddressListTypeToken : TypeToken<List<ReturnAddress>>()
