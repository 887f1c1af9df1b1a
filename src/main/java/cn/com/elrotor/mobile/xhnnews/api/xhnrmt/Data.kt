/*
 * Describes one JSON object whose nine values Moshi maps by the listed keys, two of which are
 * capitalised; every property is nullable, so keys absent from the payload simply yield null.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class Data(
    @Json(name = "absContent")
    val absContent: String?,
    @Json(name = "Content")
    val content: String?,
    @Json(name = "ID")
    val iD: Int?,
    @Json(name = "pic")
    val pic: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "show_resume")
    val showResume: String?,
    @Json(name = "class_status")
    val classStatus: String?,
    @Json(name = "topic_id")
    val topicId: String?,
    @Json(name = "url")
    val url: String?,
)
