package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the list, so the full shape is data.data[].
 */
@JsonClass(generateAdapter = true)
data class MyZhuanTiFocusData(
	@Json(name = "data")
	val data: List<MyZhuanTiFocusSubData>
)
