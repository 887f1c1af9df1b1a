/*
 * Holds four nullable strings that are read from the JSON names id, picture_url, title and
 * content, with a Moshi adapter generated for it.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TujiForRmt(
    @Json(name = "id")
    val id: String?,
    @Json(name = "picture_url") val pictureUrl: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "content") val content: String?
)
