/*
 * An immutable record for one agent. Every field is a nullable String, including flag-like ones
 * such as showDeepThink and status, so callers must parse them. Gson and Moshi annotations map the
 * same JSON keys, and generateAdapter links the class to AgentJsonAdapter.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@NotProguard
@JsonClass(generateAdapter = true)
data class Agent(

    @Expose
    @SerializedName("appid")
    @Json(name = "appid")
    val appid: String?,

    @Expose
    @SerializedName("agentId")
    @Json(name = "agentId")
    val agentId: String?,

    @Expose
    @SerializedName("agentName")
    @Json(name = "agentName")
    val agentName: String?,

    @Expose
    @SerializedName("agentAvator")
    @Json(name = "agentAvator")
    val agentAvator: String?,

    @Expose
    @SerializedName("agentDesc")
    @Json(name = "agentDesc")
    val agentDesc: String?,

    @Expose
    @SerializedName("status")
    @Json(name = "status")
    val status: String?,

    @Expose
    @SerializedName("homeIcon")
    @Json(name = "homeIcon")
    val homeIcon: String?,

    @Expose
    @SerializedName("summaryIcon")
    @Json(name = "summaryIcon")
    val summaryIcon: String?,

    @Expose
    @SerializedName("summaryContentIcon")
    @Json(name = "summaryContentIcon")
    val summaryContentIcon: String?,

    @Expose
    @SerializedName("showDeepThink")
    @Json(name = "showDeepThink")
    val showDeepThink: String?,

    @Expose
    @SerializedName("showOnlineSearch")
    @Json(name = "showOnlineSearch")
    val showOnlineSearch: String?
)
