/*
 * Response wrapper that adds a nullable DetailTextData payload, read from JSON key "data", to
 * VocBaseResponse's inherited fields.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailTextBeanForXhnRmt(@Json(name = "data") val data: DetailTextData?) : VocBaseResponse()
