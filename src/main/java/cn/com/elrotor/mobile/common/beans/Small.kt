/*
 * Bundles the nullable strings classID, iD, pic and url with the nullable integers isAlert and
 * isAtlas. Each JSON key is bound verbatim for Moshi and Gson, and capitalised keys such as
 * "ClassID", "ID", "IsAtlas" and "Url" sit beside lowercase "isAlert" and "pic", so matching is
 * case-sensitive.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class Small(
    @SerializedName("ClassID")
    @Json(name = "ClassID")
    @Expose
    val classID: String?,
    @SerializedName("ID")
    @Json(name = "ID")
    @Expose
    val iD: String?,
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
