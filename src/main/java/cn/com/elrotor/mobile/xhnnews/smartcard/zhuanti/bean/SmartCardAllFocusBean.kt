/*
 * Adds a SmartCardAllFocusData under "data" to VocBaseResponse. The data field is mutable and
 * starts as null unless a value is given.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SmartCardAllFocusBean(@Json(name = "data") var data: SmartCardAllFocusData? = null) :
    VocBaseResponse()
