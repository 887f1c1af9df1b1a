package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 新闻标题的话题标签
@JsonClass(generateAdapter = true)
data class SmartCardTitleTag (
    @Json(name = "topic")var tag_name: String = "",
    @Json(name = "tag_font_color")var tag_font_color: String = "",
)
