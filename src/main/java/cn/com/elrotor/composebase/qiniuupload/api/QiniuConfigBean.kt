/*
 * Response envelope that carries the upload configuration in data; its status fields come from
 * VocBaseResponse.
 */
package cn.com.elrotor.composebase.qiniuupload.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QiniuConfigBean(
    @Json(name = "data")
    val data: Data
) : VocBaseResponse()
