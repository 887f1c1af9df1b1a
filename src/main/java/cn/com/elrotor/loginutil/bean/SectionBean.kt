/*
 * Wraps an optional list of SectionData from "data" with the fields inherited from
 * VocBaseResponse.
 */
package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionBean(
    @Json(name = "data") val data: List<SectionData>?
) : VocBaseResponse()
