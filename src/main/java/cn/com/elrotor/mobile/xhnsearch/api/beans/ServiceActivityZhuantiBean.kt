/*
 * Adds a nullable data payload to VocBaseResponse's status fields, which the JSON adapter sets
 * after construction.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceActivityZhuantiBean ( @Json(name = "data")   val data: Data?) : VocBaseResponse()
