package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 今日辣评

@JsonClass(generateAdapter = true)
data class JinRiLaPingBean(
    @Json(name = "data")
    val data: JinRiLaPingData?
) : VocBaseResponse()
