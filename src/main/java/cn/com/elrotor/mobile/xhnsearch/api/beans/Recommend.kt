/*
 * Models one recommended item as six nullable strings that default to null, which Moshi maps from
 * snake_case JSON keys such as publish_time through RecommendJsonAdapter.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommend(
    //图片
    @Json(name = "pic")  var pic: String? = null,
    //标题
    @Json(name = "title")   var title: String? = null,
    //发布时间
    @Json(name = "publish_time")   var publishTime: String? = null,
    //类别
    @Json(name = "class_name")   var className: String? = null,
    //跳转链接
    @Json(name = "scheme")   var scheme: String? = null,
    //来源
    @Json(name = "from")   var from: String? = null,
)
