/*
 * Holds one ad's cover image and its target link, which Moshi reads from JSON.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XiangYingAdData(
    /**封面*/
    @Json(name = "pic") var pic: String,
    @Json(name = "url") var url: String,
)
