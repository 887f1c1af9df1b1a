package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 底部导航频道配置（app/getinfo 的 data.tabs 项）；id 为频道类型（见 XhnCloudTabId）
 */
@NotProguard
@JsonClass(generateAdapter = true)
data class Tab(
    @Expose
    @SerializedName("flag")
    @Json(name = "flag")
    val flag: String?,
    @Expose
    @SerializedName("icon_normal")
    @Json(name = "icon_normal")
    val iconNormal: String?,
    @Expose
    @SerializedName("icon_selected")
    @Json(name = "icon_selected")
    val iconSelected: String?,
    @Expose
    @SerializedName("id")
    @Json(name = "id")
    val id: String,
    @Expose
    @SerializedName("is_h5")
    @Json(name = "is_h5")
    val isH5: Boolean?,
    @Expose
    @SerializedName("is_show")
    @Json(name = "is_show")
    val isShow: Boolean?,
    @Expose
    @SerializedName("url")
    @Json(name = "url")
    val url: String?,
    @Expose
    @SerializedName("name")
    @Json(name = "name")
    val name: String,
    @Expose
    @SerializedName("short_video")
    @Json(name = "short_video")
    val shortVideo: List<ShortVideoNavBean>?,
    @Expose
    @SerializedName("sub_name")
    @Json(name = "sub_name")
    val sub_name: String?,
    @Expose
    @SerializedName("sub_icon")
    @Json(name = "sub_icon")
    val sub_icon: String?
)
