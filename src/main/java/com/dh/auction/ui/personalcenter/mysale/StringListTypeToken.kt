/*
 * Gson type token for deserializing a JSON array into a list of strings.
 */
package com.dh.auction.ui.personalcenter.mysale

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
