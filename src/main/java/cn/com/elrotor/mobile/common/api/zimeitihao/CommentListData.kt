/*
 * Holds one comment record as read from JSON, with each property bound to its wire key through
 * @Json; CommentListDataJsonAdapter reads and writes it.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable except thumbImgs, so decoding fails when thumb_imgs is absent or
 * null; the list elements are untyped Any.
 */
@JsonClass(generateAdapter = true)
data class CommentListData(
    @Json(name = "AddTime")
    var addTime: Int?,
    @Json(name = "address")
    var address: String?,
    @Json(name = "avatar")
    var avatar: String?,
    @Json(name = "Content")
    var content: String?,
    @Json(name = "digest")
    var digest: Int?,
    @Json(name = "ID")
    var iD: String?,
    @Json(name = "imgs")
    var imgs: List<Any>?,
    @Json(name = "is_media")
    var isMedia: Int?,
    @Json(name = "location")
    var location: String?,
    @Json(name = "NewsID")
    var newsID: String?,
    @Json(name = "reply")
    var reply: List<Any>?,
    @Json(name = "reply_num")
    var replyNum: Int?,
    @Json(name = "score")
    var score: Int?,
    @Json(name = "thumb_imgs")
    var thumbImgs: List<Any>,
    @Json(name = "update_time")
    var updateTime: Int?,
    @Json(name = "upvote")
    var upvote: Int?,
    @Json(name = "UserID")
    var userID: String?,
    @Json(name = "UserName")
    var userName: String?
)
