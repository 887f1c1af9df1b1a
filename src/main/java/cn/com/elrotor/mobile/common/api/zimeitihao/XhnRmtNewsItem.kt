/*
 * Holds one news feed entry as decoded from JSON, through a Moshi adapter generated for the class
 * at build time. Every field is nullable and has a default, so a key missing from the payload
 * leaves that field null or at its default. The data list holds nested entries of this same type,
 * so one item can carry a group of child items to any depth. Fields declared with var can be
 * changed after parsing, while val fields keep whatever was decoded. Many flags are strings
 * compared as "0" or "1" rather than booleans, so both values must be kept as text.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Moshi adapter fills in constructor defaults only for absent keys; an explicit JSON null sets
 * a field such as can_support to null rather than "0", so callers should not assume the defaults
 * are present. keyword has no Json name, so Moshi matches it by its property name. The Gson
 * annotation on tid lets Gson read either "tid" or "ID", while Moshi reads only "tid". shortVideo
 * is typed as List<Any>, so its elements come out as generic JSON values, not typed objects.
 * Equality, hashing and copy cover all fields, including nested lists.
 */
@JsonClass(generateAdapter = true)
data class XhnRmtNewsItem(
        @Json(name = "ad_tag")
        val adTag: String? = null,
        @Json(name = "class_icon")
        val classIcon: String? = null,
        @Json(name = "class_id")
        var classId: String? = null,
        @Json(name = "class_name")
        var className: String? = null,
        @Json(name = "source")
        val source: String? = null,
        @Json(name = "comment_number")
        var commentNumber: String? = null,
        @Json(name = "description")
        var description: String? = null,
        @Json(name = "content")
        var content: String? = null,
        @Json(name = "live")
        val live: Live? = null,
        @Json(name = "news_type")
        var newsType: String? = null,
        @Json(name = "picture_url")
        var pictureUrl: String? = null,
        @Json(name = "publish_time")
        var publishTime: Long? = null,
        @Json(name = "pushtime")
        val pushtime: Long? = null,
        @Json(name = "read_number")
        val readNumber: String? = null,
        @Json(name = "content_base64")
        val content_base64: String? = null,
        @Json(name = "short_video")
        val shortVideo: List<Any>? = null,
        @Json(name = "support_number")
        var supportNumber: String? = null,
        @Json(name = "media_id")
        val mediaId: String? = null,
        @SerializedName("tid", alternate = ["ID"])
        @Json(name = "tid")
        var tid: String? = null,
        @Json(name = "title")
        var title: String? = null,
        var keyword: String? = null,
        @Json(name = "title_tag")
        var titleTag: TitleTag? = null,
        @Json(name = "bottom_tag")
        var bottomTag: TitleTag? = null,
        @Json(name = "topic")
        val topic: Topic? = null,
        @Json(name = "ui_type")
        var uiType: String? = null,
        @Json(name = "url")
        var url: String? = null,
        @Json(name = "video")
        val video: Video? = null,
        @Json(name = "tuji")
        val tuji: List<TuJi>? = null,

        @Json(name = "data")
        val data: List<XhnRmtNewsItem>? = null,

        @Json(name = "thumb_pictures")
        val thumbPictures: List<String>? = null,

        @Json(name = "jump_data")
        val jumpData: String? = null,

        @Json(name = "editor_text")
        val editorText: String? = null,//编辑的评分

        @Json(name = "collection")
        val collection: Collection? = null,

        @Json(name = "collection_id")
        val collection_id: String? = null,
        @Json(name = "collection_title")
        val collection_title: String? = null,
        @Json(name = "collection_url")
        val collection_url: String? = null,

        @Json(name = "is_media")
        var is_media: String? = null, //标识为是否为号内容

        @Json(name = "tag_type")
        val tagType: Int? = null,

        @Json(name = "is_goushou")
        val is_goushou: String? = "0", // 是否企业号是否需要高级验证 0 否 1 是

        @Json(name = "media")
        var media: XinHuNanHaoRecommendItem? = null,

        @Json(name = "is_more")
        val is_more: String? = "0", //是否有查看更多

        @Json(name = "more_url")
        val more_url: String? = "", //查看更多

        @Json(name = "can_support")
        var can_support: String? = "0",//是否可以点赞，0=开启，1=禁用

        @Json(name = "can_comment")
        var can_comment: String? = "0",//是否可以评论，0=开启，1=禁用

        @Json(name = "icon_like")
        val icon_like: String? = "", //点赞前缺省图标为""
        @Json(name = "icon_liked")
        val icon_liked: String? = "", //点赞后缺省图标为""

        @Json(name = "theme")
        val theme: ThemeContentData? = null,      // 策划

        @Json(name = "vote")
        var vote: Vote? = null,    // 投票

        //不需要跳转新闻页，webview 展示tid 对应的html
        @Json(name = "not_jump_news")
        val not_jump_news: String? = "0",

        @Json(name = "is_hot")
        val is_hot: String? = "0",

        @Json(name = "can_ask")
        val can_ask: String? = "0", //问分享记者

)
