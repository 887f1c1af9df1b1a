/*
 * Holds a media count and an optional list of XhnHaoSubData entries.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnHaoData (
	@Json(name = "media_count") val count : Int?,
	@Json(name = "media_data") val data : List<XhnHaoSubData>?
)
