/*
 * Moshi-mapped submission image: an optional id and a required url, each under the same JSON name.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.squareup.moshi.Json

@NotProguard
data class XiangYingSubmitImageItem(
    @Json(name = "id")
    val id: String?,
    @Json(name = "url")
    val url: String
)
