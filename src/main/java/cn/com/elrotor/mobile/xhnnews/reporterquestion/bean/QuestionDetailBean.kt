/*
 * Describes the JSON body of a reporter-question detail response for Moshi to parse. The outer
 * class adds a `data` payload to `VocBaseResponse`. That payload holds the question, one
 * `CommentData` comment, a list of `CommentData` replies and an optional `NewsData` article. Each
 * `@Json` name maps a JSON key to a Kotlin property.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

@JsonClass(generateAdapter = true)
class QuestionDetailBean : VocBaseResponse() {
    /**
     * Stays null when the response has no "data" key, so callers must null-check before reading
     * the question.
     */
    @Json(name = "data")
    var data: QuestionDetailData? = null

    /**
     * With generated adapters, a missing key keeps the Kotlin default (an empty string or null),
     * while an explicit JSON null sets null. Consumers should therefore treat "" and null alike.
     */
    @JsonClass(generateAdapter = true)
    data class QuestionDetailData(
        @Json(name = "id") val id: String? = "",
        @Json(name = "title") val title: String? = "",
        @Json(name = "uid") val uid: String? = "",
        @Json(name = "username") val username: String? = "",
        @Json(name = "avatar") val avatar: String? = "",
        @Json(name = "create_time") val createTime: String? = "",
        @Json(name = "image") val imageUrls: List<String>? = null,
        @Json(name = "video") val videoUrl: String? = "",
        @Json(name = "tid") val tid: String? = "",
        @Json(name = "url") val url: String? = "",
        @Json(name = "comment") val comment: CommentData? = null,
        @Json(name = "reply") val reply: List<CommentData>? = null,
        @Json(name = "news") val newsInfo: NewsData? = null,
    )

    /**
     * `sub_reply` is of this same type, so replies can nest. The nesting depth is set only by the
     * JSON.
     */
    @JsonClass(generateAdapter = true)
    data class CommentData(
        @Json(name = "id") val id: String? = "",
        @Json(name = "ask_id") val askId: String? = "",
        @Json(name = "content") val content: String? = "",
        @Json(name = "create_time") val createTime: String? = "",
        @Json(name = "reply_id") val replyId: String? = "",
        @Json(name = "reporter_id") val reporterId: String? = "",
        @Json(name = "user_id") val userId: String? = "",
        @Json(name = "username") val username: String? = "",
        @Json(name = "avatar") val avatarUrl: String? = "",
        @Json(name = "reporter") val reporterName: String? = "",
        @Json(name = "reporter_type") val reporter_type: String? = "",
        @Json(name = "reporter_avatar") val reporterAvatar: String? = "",
        @Json(name = "sub_reply") val sub_reply: CommentData? = null
    )

    /**
     * These keys mix capitalised names ("Title", "PicUrl") with lowercase ones. Moshi matches key
     * names exactly, so a different case would leave the field at its default.
     */
    @JsonClass(generateAdapter = true)
    data class NewsData(
        @Json(name = "tid") val tid: String? = "",
        @Json(name = "Title") val title: String? = "",
        @Json(name = "Arttype") val artType: String? = "",
        @Json(name = "AddTime") val addTime: String? = "",
        @Json(name = "org_id") val orgId: String? = "",
        @Json(name = "PicUrl") val PicUrl: String? = "",
        @Json(name = "url") val newsUrl: String? = "",
        @Json(name = "news_scheme") val news_scheme: String? = ""
    )
}
