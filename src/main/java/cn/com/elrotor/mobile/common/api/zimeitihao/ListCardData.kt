/*
 * Holds one list card as decoded from JSON: each property maps to the key named in its @Json
 * annotation. Every property is nullable, so an absent or null key yields null. Only scale_mode
 * has a default value.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up ListCardDataJsonAdapter in this package for this class,
 * and that adapter must honour the scale_mode default through its bitmask.
 */
@JsonClass(generateAdapter = true)
data class ListCardData(
    // 公用字段
    @Json(name = "data") val data: List<XhnRmtNewsItem>?,
    @Json(name = "class_id") val classId : List<Any>?,
    @Json(name = "data_type") val dataType : Int?,
    @Json(name = "hotnews_icon") val hotnewsIcon : String?,
    @Json(name = "isLoadMore") val isLoadMore : String?,
    @Json(name = "module_id") val moduleId : String?,
    @Json(name = "more_url") val moreUrl : String?,
    @Json(name = "show_class") val showClass : Int?,
    @Json(name = "show_num") val showNum : Int?,
    @Json(name = "title_icon") val titleIcon : String?,
    @Json(name = "ui_type") val uiType : String?,
    @Json(name = "group_id") val groupId : List<String>?,
    @Json(name = "scheme") val scheme: String?,
    @Json(name = "class_type") val classType: String?,
    @Json(name = "collection_id") val collection_id : List<String>?,
    @Json(name = "collection_title") val collection_title: String?,
    @Json(name = "collection_url") val collection_url: String?,
    @Json(name = "auto_scroll") val autoScroll : Int?,
    @Json(name = "show_video_title") val showVideoTitle : Int?,
    @Json(name = "scale_mode") val scale_mode : String? = null,
)
