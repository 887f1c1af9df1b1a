/*
 * Models a JSON object of text fields, tag, data and banner lists, a video and two int settings,
 * each with a default so any key may be missing.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi codegen to pair this class with DataJsonAdapter; the defaults on every parameter give
 * it the synthetic constructor that adapter looks up.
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
    val data: List<XhnRmtZhuantiData>? = null,
    @Json(name = "banner")
    val banner: List<XhnRmtNewsItem>? = null,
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
