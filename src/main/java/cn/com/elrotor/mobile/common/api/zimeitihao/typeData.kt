package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json

/**
 * 自媒体号个人主页的一个内容分类标签（alltype 的一项）
 */
data class typeData(
    @Json(name = "type")
    val type: String?,
    @Json(name = "name")
    val name: String?
)
