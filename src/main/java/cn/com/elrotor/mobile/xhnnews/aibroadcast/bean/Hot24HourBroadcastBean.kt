package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 24小时热点播报
 * */
@JsonClass(generateAdapter = true)
data class Hot24HourBroadcastBean(
    @Json(name = "data")
    val data: Hot24HourData? = null
)
