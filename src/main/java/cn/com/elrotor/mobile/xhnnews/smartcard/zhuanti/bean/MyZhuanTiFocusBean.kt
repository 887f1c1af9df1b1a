/*
 * Pairs the fields inherited from VocBaseResponse with a required, non-null MyZhuanTiFocusData
 * read from the "data" key.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyZhuanTiFocusBean(
    @Json(name = "data")
    val data: MyZhuanTiFocusData,
) : VocBaseResponse()
