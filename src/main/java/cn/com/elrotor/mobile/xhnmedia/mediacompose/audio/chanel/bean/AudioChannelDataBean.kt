/*
 * Moshi's generated adapters turn an audio channel response into nested nullable objects: the
 * outer bean adds a "data" field to the fields it inherits from VocBaseResponse. That field holds
 * AudioChannelData, which nests a second "data" key carrying the list of items and a "detail" key
 * for the channel itself. Item fields fall back to "" or 0 when their key is absent, while Detail
 * fields fall back to null. An explicit JSON null still yields null in either case, since every
 * property is nullable. Items in thumbPictures are decoded as untyped Moshi values such as maps,
 * strings or Doubles.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 音频频道信息Bean
 */
@JsonClass(generateAdapter = true)
class AudioChannelDataBean : VocBaseResponse() {
    /**
     * Stays null when the response has no "data" key. The channel list sits one level deeper under
     * another "data" key, so readers reach the items through data?.data and the channel info
     * through data?.detail.
     */
    @Json(name = "data")
    var data: AudioChannelData? = null

    /**
     * 音频信息数据类
     * @param data 频道列表
     * @param detail 频道情情
     */
    @JsonClass(generateAdapter = true)
    data class AudioChannelData(
        @Json(name = "data")
        var data: List<AudioChannelListData>? = null,
        @Json(name = "detail")
        var detail: Detail? = null
    )

    /**
     * 音频信息列表数据类
     * @param audioDuration 音频时长
     * @param audioUrl 音频播放链接
     * @param pic 图片
     * @param title 标题
     * @param url 网页详情地址
     * @param thumbPictures 缩略图
     * @param isMedia 是否媒体稿件
     */
    @JsonClass(generateAdapter = true)
    data class AudioChannelListData(
        @Json(name = "ad_tag")
        var adTag: String? = "",
        @Json(name = "audioDuration")
        var audioDuration: Int? = 0,
        @Json(name = "audioUrl")
        var audioUrl: String? = "",
        @Json(name = "can_comment")
        var canComment: Int? = 0,
        @Json(name = "can_support")
        var canSupport: Int? = 0,
        @Json(name = "class_icon")
        var classIcon: String? = "",
        @Json(name = "class_id")
        var classId: String? = "",
        @Json(name = "class_name")
        var className: String? = "",
        @Json(name = "comment_number")
        var commentNumber: Int? = 0,
        @Json(name = "content")
        var content: String? = "",
        @Json(name = "description")
        var description: String? = "",
        @Json(name = "icon_like")
        var iconLike: String? = "",
        @Json(name = "icon_liked")
        var iconLiked: String? = "",
        @Json(name = "initial_id")
        var initialId: String? = "",
        @Json(name = "is_goushou")
        var isGoushou: Int? = 0,
        @Json(name = "is_media")
        var isMedia: Int? = 0,
        @Json(name = "news_type")
        var newsType: Int? = 0,
        @Json(name = "not_jump_news")
        var notJumpNews: Int? = 0,
        @Json(name = "org_id")
        var orgId: Int? = 0,
        @Json(name = "pic")
        var pic: String? = "",
        @Json(name = "picture_url")
        var pictureUrl: String? = "",
        @Json(name = "publish_time")
        var publishTime: Int? = 0,
        @Json(name = "read_number")
        var readNumber: Int? = 0,
        @Json(name = "real_tid")
        var realTid: Int? = 0,
        @Json(name = "support_number")
        var supportNumber: Int? = 0,
        @Json(name = "thumb_pictures")
        var thumbPictures: List<Any>? = listOf(),
        @Json(name = "tid")
        var tid: String? = "",
        @Json(name = "title")
        var title: String? = "",
        @Json(name = "type")
        var type: Int? = 0,
        @Json(name = "ui_type")
        var uiType: Int? = 0,
        @Json(name = "url")
        var url: String? = "",
        @Json(name = "vote_id")
        var voteId: Int? = 0,
        @Json(name = "vote_url")
        var voteUrl: String? = "",
    )

    /**
     * Channel detail for the list. Unlike AudioChannelListData, a missing key here leaves the
     * property null rather than "" or 0, so callers must null-check each field.
     */
    @JsonClass(generateAdapter = true)
    data class Detail(
        @Json(name = "count")
        var count: Int? = null,
        @Json(name = "id")
        var id: Int? = null,
        @Json(name = "intro")
        var intro: String? = null,
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "picture_url")
        var pictureUrl: String? = null,
    )
}
