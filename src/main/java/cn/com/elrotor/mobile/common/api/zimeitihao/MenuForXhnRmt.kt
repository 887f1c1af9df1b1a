/*
 * Models a JSON object of seven nullable fields whose keys mix capitalized names such as ClassID
 * and IsAtlas with lowercase pic and toppic; @Json maps each key to its property, and IsAtlas is
 * the only numeric one.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class MenuForXhnRmt(
    @Json(name = "ClassID")
    val classID: String?,
    @Json(name = "ID")
    val iD: String?,
    @Json(name = "IsAtlas")
    val isAtlas: Int?,
    @Json(name = "pic")
    val pic: String?,
    @Json(name = "Title")
    val title: String?,
    @Json(name = "toppic")
    val toppic: String?,
    @Json(name = "Url")
    val url: String?
)
