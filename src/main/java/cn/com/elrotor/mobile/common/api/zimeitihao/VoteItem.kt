/*
 * One choice inside a Vote: its id, the vote_id it belongs to, a title, a vote count, and the rate
 * both as text and as a float.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteItem(
    @Json(name = "id")
    val id: String?,
    @Json(name = "vote_id")
    val vote_id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "votes")
    val votes: Int?,
    @Json(name = "rate")
    val rate: String?,
    @Json(name = "rateFloat")
    val rateFloat: Float?
)
