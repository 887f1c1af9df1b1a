/*
 * Holds one topic page's content as decoded from JSON: text fields, tag and section lists, an
 * optional video, two integer layout codes and share text, with each JSON key bound to its
 * property through @Json.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean

import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuantiTag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so DataJsonAdapter can build an instance when keys are missing:
 * the two Ints fall back to 0 and every other property falls back to null.
 */
@JsonClass(generateAdapter = true)
data class Data(
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "picurl")
        val picurl: String? = null,
        @Json(name = "descriptions")
        val descriptions: String? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "tag")
        val tag: List<XhnRmtZhuantiTag>? = null,
        @Json(name = "data")
        val data: List<XhnCloudZhuantiData>? = null,
        @Json(name = "video")
        val video: Video? = null,
        @Json(name = "lanmustyle")
        val lanmustyle: Int = 0,
        @Json(name = "headType")
        val headType: Int = 0,
        @Json(name = "share_img")
        val share_img: String? = null,
        @Json(name = "share_desc")
        val share_desc: String? = null
)
