/*
 * Holds one Full record as six nullable fields, each mapped to the same exact, case-sensitive JSON
 * key for both Gson and Moshi, so either library reads mixed-case names such as ClassID and
 * isAlert the same way.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class Full(
    @Expose
    @SerializedName("ClassID")
    @Json(name = "ClassID")
    val classID: String?,
    @Expose
    @SerializedName("ID")
    @Json(name = "ID")
    val iD: String?,
    @Expose
    @SerializedName("isAlert")
    @Json(name = "isAlert")
    val isAlert: Int?,
    @Expose
    @SerializedName("IsAtlas")
    @Json(name = "IsAtlas")
    val isAtlas: Int?,
    @Expose
    @SerializedName("pic")
    @Json(name = "pic")
    val pic: String?,
    @Expose
    @SerializedName("Url")
    @Json(name = "Url")
    val url: String?
)
