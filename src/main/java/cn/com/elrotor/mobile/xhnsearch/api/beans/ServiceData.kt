/*
 * Holds one service's icon, intro, name and url as nullable strings; none has a default, so every
 * constructor call must pass all four.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceData(
    //服务图标
    @Json(name = "icon")  val icon: String?,
    //服务说明
    @Json(name = "intro")  val intro: String?,
    //服务名称
    @Json(name = "name")  val name: String?,
    //url
    @Json(name = "url")  val url: String?,
)
