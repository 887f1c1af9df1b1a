/*
 * Holds one news article's detail payload as Moshi decodes it from JSON, with each property filled
 * from the key named in its @Json annotation. Every property is nullable and has no default, so an
 * absent key or an explicit JSON null leaves that property null instead of failing the parse. Keys
 * in the JSON that no property names are skipped. The lists typed as Any? hold Moshi's generic
 * values: maps, lists, strings, doubles, booleans or nulls. Nested objects such as Ad, Vote or
 * Media are decoded by their own adapters.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsDetailBeanForRmtData(

	@Json(name="author")
	val author: String?,

	@Json(name="can_comment")
	val canComment: Int?,

	@Json(name="can_support")
	val canSupport: Int?,

	@Json(name="class_id")
	val classId: String?,

	@Json(name="class_name")
	val className: String?,

	@Json(name="comment_number")
	val commentNumber: Int?,

	@Json(name="content_base64")
	val contentBase64: String?,

	@Json(name="text_content_base64")
	val textContentBase64: String?,

	@Json(name="content_images")
	val contentImages: List<Any?>?,

	@Json(name="description")
	val description: String?,

	@Json(name="editor")
	val editor: String?,

	@Json(name="file")
	val file: List<Any?>?,

	@Json(name="h5_content")
	val h5Content: String?,

	@Json(name="css_type")
	val cssType: Int?,

	@Json(name="is_collect")
	val isCollect: Int?,

	@Json(name="news_type")
	val newsType: Int?,

	@Json(name="picture_url")
	val pictureUrl: String?,

	@Json(name="publish_time")
	val publishTime: Long?,

	@Json(name="pv")
	val pv: String?,

	@Json(name="share_desc")
	val shareDesc: String?,

	@Json(name="share_img")
	val shareImg: String?,

	@Json(name="source")
	val source: String?,

	@Json(name="support_number")
	val supportNumber: Int?,

	@Json(name="tid")
	val tid: String?,

	@Json(name="title")
	val title: String?,

	@Json(name="url")
	val url: String?,

	@Json(name="version")
	val version: String?,

	@Json(name="wx_content_base64")
	val wxContentBase64: String?,

	@Json(name="icon_like")
	val iconLike: String?,

	@Json(name="icon_liked")
	val iconLiked: String?,

	@Json(name="huati")
	val huati: List<Any?>?,

	@Json(name="ad")
	val adList: List<Ad?>?,

	@Json(name="editor_text")
	val editText: String?,

	@Json(name="tuji")
	val tuji: List<TujiForRmt?>?,

	@Json(name="read_number")
	val readNumber: Int?,

	@Json(name="read_string")
	val readString: String?,

	@Json(name="is_goushou")
	val isGoushou: Int?,

	@Json(name = "channel_id")
	val channelId: String?,
	@Json(name = "channel_type")
	val channelType: String?,
	@Json(name = "channel_name")
	val channelName: String?,
	@Json(name = "content_audio")
	val contentAudio: List<Any?>?,
	@Json(name = "content_video")
	val contentVideo: List<Any?>?,
	@Json(name = "video")
	val video: NewsDetailVideo?,

	//是否有自媒体号
	@Json(name = "is_media")
	val is_media: Int?,
	@Json(name = "media")
	val media: Media?,
	//是否有专题
	@Json(name = "is_topic")
	val is_topic: Int?,

	@Json(name = "topic")
	val topic: NewsDetailTopic?,
	//是否有话题
	@Json(name = "is_theme")
	val is_theme: Int?,

	@Json(name = "theme")
	val theme:Theme?,
	@Json(name = "tuji_info")
	val tuji_info: String?,
	@Json(name = "vote")
	val vote: Vote?,

	@Json(name = "ai_summary")
	val ai_summary: Int?,
	@Json(name = "ai_summary_notice")
	val ai_summary_notice: String?,
	//推荐稿件相关
	@Json(name = "related_title")
	val related_title: String?,

	@Json(name = "can_ask")
	val can_ask: String?
)
