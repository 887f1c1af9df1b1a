/*
 * Models the JSON response of an audio feed so Moshi can decode it into typed Kotlin objects.
 * MediaAudioDataBean adds a "data" envelope to what VocBaseResponse already maps. The envelope's
 * MediaAudioData holds four sections: a channel list, a 24-hour item list, a dated newspaper block
 * and a single top item. With generateAdapter = true, Moshi codegen builds an adapter per class.
 * Absent keys take the Kotlin default, while an explicit JSON null for a non-null property makes
 * parsing throw JsonDataException.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * desc   :音频Data  bean
 */
@JsonClass(generateAdapter = true)
class MediaAudioDataBean : VocBaseResponse() {

    /**
     * Stays null when the response has no "data" key or sends null, so callers must null-check
     * before reaching any section.
     */
    @Json(name = "data")
    var data: MediaAudioData? = null

    /**
     * The key "data" appears at two levels, so the channel list is reached as bean.data?.data.
     * Every section is nullable with a null default, so a response that lacks any section still
     * decodes.
     */
    @JsonClass(generateAdapter = true)
    data class MediaAudioData(
        @Json(name = "data")
        var data: List<MediaAudioChanelData>? = null,
        @Json(name = "hour24")
        var hour24: List<Hour24>? = null,
        @Json(name = "newspaper")
        var newspaper: Newspaper? = null,
        @Json(name = "top")
        var top: Top? = null
    )

    /**
     * The single top item. publishDate is a nullable Long, so a missing or null value stays null.
     * The String fields fall back to "" only when their key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Top(
        @Json(name = "audioUrl")
        var audioUrl: String = "",
        @Json(name = "content")
        var content: String = "",
        @Json(name = "id")
        var id: Int = 0,
        @Json(name = "pic")
        var pic: String = "",
        @Json(name = "publish_date")
        var publishDate: Long? = null,
        @Json(name = "title")
        var title: String = "",
        @Json(name = "type")
        var type: Int = 0,
        @Json(name = "url")
        var url: String = ""
    )

    /**
     * One channel entry. modifyTime is its only nullable field, so it alone accepts a JSON null.
     * Note that createTime is a String here while lastTime is an Int.
     */
    @JsonClass(generateAdapter = true)
    data class MediaAudioChanelData(
        @Json(name = "class_id")
        var classId: Int = 0,
        @Json(name = "class_name")
        var className: String = "",
        @Json(name = "create_time")
        var createTime: String = "",
        @Json(name = "id")
        var id: Int = 0,
        @Json(name = "intro")
        var intro: String = "",
        @Json(name = "last_time")
        var lastTime: Int = 0,
        @Json(name = "modify_time")
        var modifyTime: String? = null,
        @Json(name = "modify_uid")
        var modifyUid: Int = 0,
        @Json(name = "modify_username")
        var modifyUsername: String = "",
        @Json(name = "name")
        var name: String = "",
        @Json(name = "orders")
        var orders: Int = 0,
        @Json(name = "picture_url")
        var pictureUrl: String = "",
        @Json(name = "status")
        var status: Int = 0,
        @Json(name = "total")
        var total: Int = 0,
        @Json(name = "type")
        var type: Int = 0,
        @Json(name = "uid")
        var uid: Int = 0,
        @Json(name = "username")
        var username: String = "",
        @Json(name = "voice_text")
        var voiceText: String = "",
        @Json(name = "voice_type")
        var voiceType: String = ""
    )

    /**
     * One 24-hour item. Here classId is a String, not an Int as in MediaAudioChanelData. iconLike
     * and iconLiked are nullable with "" defaults, so an absent key gives "" and a JSON null gives
     * null. thumbPictures is List<Any>, so its elements come back as Moshi's generic values: maps,
     * lists, strings, doubles or booleans.
     */
    @JsonClass(generateAdapter = true)
    data class Hour24(
        @Json(name = "ad_tag")
        var adTag: String = "",
        @Json(name = "audioUrl")
        var audioUrl: String = "",
        @Json(name = "can_comment")
        var canComment: Int = 0,
        @Json(name = "can_support")
        var canSupport: Int = 0,
        @Json(name = "class_icon")
        var classIcon: String = "",
        @Json(name = "class_id")
        var classId: String = "",
        @Json(name = "class_name")
        var className: String = "",
        @Json(name = "comment_number")
        var commentNumber: Int = 0,
        @Json(name = "content")
        var content: String = "",
        @Json(name = "description")
        var description: String = "",
        @Json(name = "icon_like")
        var iconLike: String? = "",
        @Json(name = "icon_liked")
        var iconLiked: String? = "",
        @Json(name = "initial_id")
        var initialId: String = "",
        @Json(name = "is_goushou")
        var isGoushou: Int = 0,
        @Json(name = "is_media")
        var isMedia: Int = 0,
        @Json(name = "news_type")
        var newsType: Int = 0,
        @Json(name = "not_jump_news")
        var notJumpNews: Int = 0,
        @Json(name = "org_id")
        var orgId: Int = 0,
        @Json(name = "pic")
        var pic: String = "",
        @Json(name = "picture_url")
        var pictureUrl: String = "",
        @Json(name = "publish_time")
        var publishTime: Int = 0,
        @Json(name = "read_number")
        var readNumber: Int = 0,
        @Json(name = "support_number")
        var supportNumber: Int = 0,
        @Json(name = "thumb_pictures")
        var thumbPictures: List<Any> = listOf(),
        @Json(name = "tid")
        var tid: String = "",
        @Json(name = "title")
        var title: String = "",
        @Json(name = "type")
        var type: Int = 0,
        @Json(name = "ui_type")
        var uiType: Int = 0,
        @Json(name = "url")
        var url: String = "",
        @Json(name = "vote_id")
        var voteId: Int = 0,
        @Json(name = "vote_url")
        var voteUrl: String = ""
    )

    /**
     * The list defaults to empty rather than null, so callers can iterate it without a null check
     * when "data" is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Newspaper(
        @Json(name = "data")
        var data: List<MediaAudioNewsPaper> = listOf(),
        @Json(name = "date")
        var date: String = ""
    )

    /**
     * One newspaper entry. classidname decodes as an Int, while id and publishdate are nullable
     * Strings. That lets those two accept a JSON null, which would make the non-null fields throw.
     */
    @JsonClass(generateAdapter = true)
    data class MediaAudioNewsPaper(
        @Json(name = "classidname")
        var classidname: Int = 0,
        @Json(name = "classname")
        var classname: String = "",
        @Json(name = "content")
        var content: String = "",
        @Json(name = "id")
        var id: String? = "",
        @Json(name = "publishdate")
        var publishdate: String? = "",
        @Json(name = "pic")
        var pic: String = "",
        @Json(name = "title")
        var title: String = "",
        @Json(name = "type")
        var type: Int = 0,
        @Json(name = "audioUrl")
        var audioUrl: String = "",
        @Json(name = "url")
        var url: String = ""
    )
}
