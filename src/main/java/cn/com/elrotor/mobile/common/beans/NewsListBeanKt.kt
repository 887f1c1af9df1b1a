/*
 * Describes the JSON body of a news-list response as Moshi-mapped Kotlin classes, each with a
 * generated adapter that reads every field from the key named in its @Json annotation. The
 * top-level bean adds desc, data and rtime to what it inherits from VocBaseResponse. Its data
 * object fans out into several NewsItem lists, a Menu list and a Gcdt block. The nested types hold
 * no logic and share no state, and every field is a mutable var with a default, so a parsed
 * instance can be partly filled and can be changed after parsing.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.google.gson.JsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Root of the parsed response; desc, data and rtime are all nullable, so a reply that lacks any of
 * them still parses and callers must null-check before use.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
class NewsListBeanKt : VocBaseResponse() {

    @Json(name = "desc")
    var desc: String? = null

    @Json(name = "data")
    var data: Data? = null

    /**
     * rtime is read as an Int, so a JSON number with a fraction or outside Int range fails parsing
     * instead of being truncated.
     */
    @Json(name = "rtime")
    var rtime: Int? = null

    /**
     * Every field defaults to null except lasttime, which defaults to an empty string, so an
     * absent lasttime reads as "" while an absent list reads as null. The JSON keys default and
     * toppic are read into _default and top_data. totalpages and total arrive as strings, so
     * paging arithmetic must convert them first, for example "3" to 3.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class Data(
        @Json(name = "totalpages")
        var totalpages: String? = null,

        @Json(name = "total")
        var total: String? = null,

        @Json(name = "default")
        var _default: Int? = null,

        @Json(name = "flag")
        var flag: Int? = null,

        @Json(name = "news")
        var news: NewsItem? = null,

        @Json(name = "value")
        var value: List<NewsItem>? = null,

        @Json(name = "data")
        var data: List<NewsItem>? = null,

        @Json(name = "toppic")
        var top_data: List<NewsItem>? = null,

        @Json(name = "hot_data")
        var hot_data: List<NewsItem>? = null,

        @Json(name = "menu")
        var menu: List<Menu>? = null,

        @Json(name = "lasttime")
        var lasttime: String? = "",

        @Json(name = "gcdt")
        var gcdt: Gcdt? = null,

        @Json(name = "leader")
        var leader: List<NewsItem>? = null,
        @Json(name = "editor")
        var editor: List<NewsItem>? = null,
        @Json(name = "city")
        var city: List<NewsItem>? = null,

        )

    /**
     * Pairs a picture string with its own NewsItem list, and both stay null when their keys are
     * absent.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class Gcdt(
        @Json(name = "pic")
        var pic: String? = null,
        @Json(name = "data")
        var data: List<NewsItem>? = null,
    )

    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class Menu(
        @Json(name = "IsAtlas")
        var IsAtlas: String? = null,

        //跳转的链接地址
        @Json(name = "Url")
        var Url: String? = null,

        @Json(name = "Title")
        var Title: String? = null,

        @Json(name = "ID")
        var ID: String? = null,

        @Json(name = "ClassID")
        var ClassID: String? = null,

        @Json(name = "pic")
        var pic: String? = null,

        @Json(name = "toppic")
        var toppic: String? = null
   )


    /**
     * Carries only PublishTime, as a non-null Long defaulting to 0. A missing key yields 0, but an
     * explicit JSON null makes the generated Moshi adapter throw for this non-null field.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class NewsItem(
        @Json(name = "PublishTime") var publishTime: Long = 0L,
    )

    /**
     * Reads the same PublishTime key as NewsItem, but as a nullable String. Null is allowed here,
     * and a non-numeric value that NewsItem would reject is kept as text.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class NewsItemRelated(
        @Json(name = "PublishTime") var publishTime: String? = null,
    )

    /**
     * A flat news card in which most text fields default to "" and most counters to 0, so absent
     * keys read as empty rather than null. pushtime and lastTime are non-null Longs, so an
     * explicit null for either makes the adapter throw. Counts such as replynumber and Hits are
     * strings, while reply and tnum are Ints. The nested data, jumpdata and tuji fields reuse
     * NewsItem and TujiItem from this file.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class BaseNewsItem(
        @Json(name = "tid") var tId: String? = "",
        /**
         * 新闻id
         */
        @Json(name = "ID")
        var iD: String? = "",
        @Json(name = "IsDirect") var isDirect: String? = "",
        @Json(name = "Statusdirect") var statusdirect: String? = "",
        @Json(name = "DID") var dID: String? = "",
        //分类ID
        @Json(name = "ClassID") var classID: String? = "",
        @Json(name = "flag") var flag: Int? = 0,
        @Json(name = "ParentID") var parentID: String? = "",
        //标签
        @Json(name = "biaoqian") var biaoqian: String? = "",
        @Json(name = "Url")var url: String? = "",
        @Json(name = "IsPic") var IsPic: String? = "",
        @Json(name = "IsAtlas") var isAtlas: String? = "",
        //新闻标题
        @Json(name = "title") var title: String? = "",
        @Json(name = "editor_text") var editor_text: String? = "",
        @Json(name = "pushtime") var pushtime: Long = 0L,
        //分类名称
        @Json(name = "ClassCn") var classCn: String? = "",
        //摘要
        @Json(name = "absContent")  var absContent: String? = "",
        @Json(name = "IsBigPic") var isBigPic: Int? = null,
        //大图
        @Json(name = "BigPic") var bigPic: String? = "",
        //图集数量
        @Json(name = "tnum") var tnum: Int? = null,
        @Json(name = "uu") var uu: String? = "",
        @Json(name = "uv") var uv: String? = "",
        @Json(name = "pic") var pic: String? = "",
        @Json(name = "ypic") var ypic: String? = "",
        @Json(name = "isreply") var isreply: Int? = 0,
        @Json(name = "reply") var reply: Int? = 0,
        /**
         * 评论数量
         */
        @Json(name = "replynumber") var replynumber: String? = "",
        /**
         * 阅读数
         */
        @Json(name = "Hits") var hits: String? = "",
        @Json(name = "icon") var icon: String? = "",
        @Json(name = "show") var show: String? = "",
        @Json(name = "introduction") var introduction: String? = "",
        @Json(name = "tuji") var tuji: List<TujiItem>? = null,
        @Json(name = "channel") var channel: JsonElement? = null,
        @Json(name = "video") var video: JsonElement? = null,
        /**
         * 更新时间
         */
        @Json(name = "lasttime") var lastTime: Long = 0L,

        @Json(name = "zt") var zt: Int? = 0,
        @Json(name = "from") var from: Int? = 0,
        @Json(name = "Checker") var checker: String? = null,
        @Json(name = "location") var location: String? = null,

        @Json(name = "live")
        var live: LivePackage? = null,

        //见证人
        @Json(name = "mjz")
        var mjz : Witness? = null,

        @Json(name = "title_tag")//标题标签
        var title_tag : String? = null,
        @Json(name = "title_tag_color")//标题标签字体色
        var title_tag_color: String? = null,
        @Json(name = "title_tag_bgcolor")//标题标签背景色
        var title_tag_bgcolor: List<String>? = null,
        @Json(name = "uitype")
        var uitype: Int? = 0,

        @Json(name = "uiimg")
        var uiimg: String? = null,

        @Json(name = "data")
        var data: List<NewsItem>? = null,

        @Json(name = "ad_tag")
        var ad_tag: String? = null,

        @Json(name = "support")
        var support: String? = null,

        @Json(name = "ClassIcon")
        var ClassIcon: String? = null,

        @Json(name = "showchannelname")
        var showchannelname: Int? = 0,

        @Json(name = "ratio")
        var ratio: Int? = 0,

        @Json(name = "jumpdata")
        var jumpdata: NewsItem? = null,

        @Json(name = "isad")
        var isad: Int? = 0,

        @Json(name = "KeyWords")
        var keyWords: String? = null,// 关键字

        @Json(name = "is_video_topic")
        var is_video_topic: Int? = 0,
        @Json(name = "topic_title")
        var topic_title: String? = "",//话题标题
        @Json(name = "topic_id")
        var topic_id: Int? = 0,//话题id
        @Json(name = "topic_pic")
        var topic_pic: String? = "",//话题图
        @Json(name = "topic_num")
        var topic_num: Int? = 0,
        @Json(name = "topic_url")
        var topic_url: String? = "",
        @Json(name = "is_media")
        var is_media : Int? = 0,
        @Json(name = "media")
        var media : JsonElement? = null,
        @Json(name = "topicid_is_media")
        var topicid_is_media : Int? = 0,
        @Json(name = "topicid_media")
        var topicid_media : JsonElement? = null,
    )

    /**
     * A single gallery image, read from the capitalised ImageUrl key and left null when that key
     * is absent.
     */
    @JsonClass(generateAdapter = true)
    @StabilityInferred(parameters = 0)
    data class TujiItem(
        @Json(name = "ImageUrl") var imageUrl: String? = null,
    )
}
