/*
 * Holds the activity search response: a required data payload on top of the fields inherited from
 * VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivitySearchResultBean(@Json(name = "data") val data: Data) : VocBaseResponse()
