/*
 * Holds one page of comment data with its paging counters; every field is nullable, so keys absent
 * from the JSON stay null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeCommentList(
    @Json(name = "current_page") var currentPage: Int?,
    @Json(name = "data") var data: List<CommentListData>?,
    @Json(name = "last_page") var lastPage: Int?,
    @Json(name = "per_page") var perPage: Int?,
    @Json(name = "total") var total: Int?,
)
