/*
 * Groups the big, small and full items with their list forms, two durations and a big_is_alert
 * flag, all nullable and all keyed the same way for Gson and Moshi. The lists allow null entries
 * as well as a null list, so code reading list or big_list must check both the list and each
 * element. Nested Full values are read through their own adapter.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class MoshiHuodong(
        @Expose
        @SerializedName("big")
        @Json(name = "big")
        val big: Big?,
        @Expose
        @SerializedName("small")
        @Json(name = "small")
        val small: Small?,
        @Expose
        @SerializedName("full")
        @Json(name = "full")
        val full: Full?,
        @Expose
        @SerializedName("list")
        @Json(name = "list")
        val list: List<Small?>?,
        @Expose
        @SerializedName("big_list")
        @Json(name = "big_list")
        val big_list: List<Big?>?,
        @Expose
        @SerializedName("big_duration")
        @Json(name = "big_duration")
        val big_duration: Int?,
        @Expose
        @SerializedName("small_duration")
        @Json(name = "small_duration")
        val small_duration: Int?,
        @Expose
        @SerializedName("big_is_alert")
        @Json(name = "big_is_alert")
        val big_is_alert: Int?
)
