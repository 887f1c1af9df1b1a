/*
 * Describes one leader entry as Moshi reads it from JSON; every field is nullable, so a missing or
 * null key gives null instead of failing.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the adapter for this type by the name XhnRmtLeaderJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class XhnRmtLeader(
    @Json(name = "related")
    val related: List<XhnRmtNewsItem>?,
    @Json(name = "leader_id")
    val leaderId: Int?,
    @Json(name = "leader_name")
    val leaderName: String?,
    @Json(name = "position")
    val position: String?,
    @Json(name = "picture_url")
    val pictureUrl: String?,
    @Json(name = "show_resume")
    val showResume: Int?,
    @Json(name = "show_news")
    val showNews: Int?,
    @Json(name = "keywords")
    val keywords: String?
)
