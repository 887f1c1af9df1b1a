/*
 * A response body whose data key holds a nullable list of SmartCardMyFocusData, next to the fields
 * inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardMyFocusBean(
    @Json(name = "data") val data: MutableList<SmartCardMyFocusData>?,
) : VocBaseResponse()
