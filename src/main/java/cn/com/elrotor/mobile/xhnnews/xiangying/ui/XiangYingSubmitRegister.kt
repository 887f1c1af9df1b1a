/*
 * Moshi-mapped registration data: an optional true_name and a required phone, each under the same
 * JSON name.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.squareup.moshi.Json

@NotProguard
data class XiangYingSubmitRegister(
    @Json(name = "true_name")
    val true_name: String?,
    @Json(name = "phone")
    val phone: String
)
