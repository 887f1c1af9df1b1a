package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 活动（huodong）的大图：与 Small 相同的字段，键名大小写须与 JSON 一致
 */
@JsonClass(generateAdapter = true)
@NotProguard
data class Big(
    @SerializedName("ClassID")
    @Json(name = "ClassID")
    @Expose
    val classID: String?,
    @SerializedName("ID")
    @Json(name = "ID")
    @Expose
    val ID: String?,
    @SerializedName("isAlert")
    @Json(name = "isAlert")
    @Expose
    val isAlert: Int?,
    @SerializedName("IsAtlas")
    @Json(name = "IsAtlas")
    @Expose
    val isAtlas: Int?,
    @SerializedName("pic")
    @Json(name = "pic")
    @Expose
    val pic: String?,
    @SerializedName("Url")
    @Json(name = "Url")
    @Expose
    val url: String?
)
