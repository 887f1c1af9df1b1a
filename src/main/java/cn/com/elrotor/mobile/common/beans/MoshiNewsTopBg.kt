package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Images and colours for the news page header.
 */
@JsonClass(generateAdapter = true)
@NotProguard
data class MoshiNewsTopBg(
    @SerializedName("bg") @Expose @Json(name="bg")    val bg: String?,
    @SerializedName("bg_android") @Expose @Json(name="bg_android")    val bgAndroid: String?,
    @SerializedName("bg_android_nav") @Expose @Json(name="bg_android_nav")    val bgAndroidNav: String?,
    @SerializedName("bg_ios_2x") @Expose @Json(name="bg_ios_2x")    val bgIos2x: String?,
    @SerializedName("bg_ios_3x") @Expose @Json(name="bg_ios_3x")    val bgIos3x: String?,
    @SerializedName("bg_ios_ipad_1024") @Expose @Json(name="bg_ios_ipad_1024")    val bgIosIpad1024: String?,
    @SerializedName("bg_ios_ipad_768") @Expose @Json(name="bg_ios_ipad_768")    val bgIosIpad768: String?,
    @SerializedName("bg_ios_ipad_834") @Expose @Json(name="bg_ios_ipad_834")    val bgIosIpad834: String?,
    @SerializedName("bg_ios_x") @Expose @Json(name="bg_ios_x")    val bgIosX: String?,
    @SerializedName("color_column_text_normal") @Expose @Json(name="color_column_text_normal")    val colorColumnTextNormal: String?,
    @SerializedName("color_column_text_selected") @Expose @Json(name="color_column_text_selected")    val colorColumnTextSelected: String?,
    @SerializedName("color_column_text_underline") @Expose @Json(name="color_column_text_underline")    val colorColumnTextUnderline: String?,
    @SerializedName("color_head_audio_play") @Expose @Json(name="color_head_audio_play")    val colorHeadAudioPlay: String?,
    @SerializedName("color_search_bg") @Expose @Json(name="color_search_bg")    val colorSearchBg: String?,
    @SerializedName("color_search_hint") @Expose @Json(name="color_search_hint")    val colorSearchHint: String?,
    @SerializedName("icon") @Expose @Json(name="icon")    val icon: String?,
    @SerializedName("icon_android") @Expose @Json(name="icon_android")    val iconAndroid: String?,
    @SerializedName("icon_intelligent_agent") @Expose @Json(name="icon_intelligent_agent")    val iconIntelligentAgent: String?,
    @SerializedName("icon_head_ar") @Expose @Json(name="icon_head_ar")    val iconHeadAr: String?,
    @SerializedName("icon_head_audio") @Expose @Json(name="icon_head_audio")    val iconHeadAudio: String?,
    @SerializedName("icon_head_column") @Expose @Json(name="icon_head_column")    val iconHeadColumn: String?,
    @SerializedName("icon_head_news_paper") @Expose @Json(name="icon_head_news_paper")    val iconHeadNewsPaper: String?,
    @SerializedName("icon_head_search") @Expose @Json(name="icon_head_search")    val iconHeadSearch: String?,
    @SerializedName("icon_head_underline") @Expose @Json(name="icon_head_underline")    val iconHeadUnderline: String?,
    @SerializedName("icon_head_user") @Expose @Json(name="icon_head_user")    val iconHeadUser: String?,
    @SerializedName("news_top_publish") @Expose @Json(name="news_top_publish")    val newsTopPublish: String?,
    @SerializedName("news_top_publish_close") @Expose @Json(name="news_top_publish_close")    val newsTopPublishClose: String?,
    @SerializedName("2x") @Expose @Json(name="2x")    val x2: String?,
    @SerializedName("3x") @Expose @Json(name="3x")    val x3: String?,

    @SerializedName( "news_top_today_signed")
    @Expose
    @Json(name="news_top_today_signed")
    var newsTopTodaySigned: String? = null,

    @SerializedName("news_top_today_unsign")
    @Expose
    @Json(name="news_top_today_unsign")

    var newsTopTodayUnsign: String? = null,
) {
}
