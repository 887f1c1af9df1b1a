/*
 * Holds one decoded service-list response: an optional list of ServiceData plus message, statecode
 * and time, all nullable.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceList (

	@Json(name = "data") val data : List<ServiceData>?,
	@Json(name = "message") val message : String?,
	@Json(name = "statecode") val statecode : Int?,
	@Json(name = "time") val time : Int?
)
