/*
 * Response wrapper that adds a nullable NewsDetailReporterBeanData payload, read from the JSON key
 * "data", to VocBaseResponse's inherited fields.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsDetailReporterBean(@Json(name = "data") val data: NewsDetailReporterBeanData?):
    VocBaseResponse()
