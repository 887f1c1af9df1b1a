/*
 * Holds one page of items with its page number and list version; any field may be null when its
 * key is missing.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JinRiLaPingData(
    @Json(name = "data")
    val data : List < JinRiLaPingItemData >?,
    @Json(name = "current_page")
    val current_page : Int?,
    @Json(name = "list_version")
    val list_version : Int?
)
